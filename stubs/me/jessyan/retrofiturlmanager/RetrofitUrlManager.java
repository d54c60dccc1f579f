// Stand-in for RetrofitUrlManager (me.jessyan:retrofit-url-manager), which no registry serves here.
package me.jessyan.retrofiturlmanager;

import android.util.Log;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import okhttp3.HttpUrl;
import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/**
 * Sends a request to another server by its "Domain-Name: name" header: the interceptor added by
 * {@link #with} swaps the request's scheme, host and port for those of the url put under that
 * name, and removes the header. In the advanced model the path prefix of the base url given to
 * {@link #startAdvancedModel} is also replaced by the path of that url. A name with no url put
 * under it leaves the url as it is. Requests without the header are not touched.
 */
public class RetrofitUrlManager {

    private static final String TAG = "RetrofitUrlManager";
    private static final String DOMAIN_NAME = "Domain-Name";

    private static final RetrofitUrlManager INSTANCE = new RetrofitUrlManager();

    private final Map<String, HttpUrl> domains = new ConcurrentHashMap<>();
    private boolean debug;
    private HttpUrl advancedBaseUrl;

    private final Interceptor interceptor = new Interceptor() {
        @Override
        public Response intercept(Chain chain) throws IOException {
            Request request = chain.request();
            String domainName = request.header(DOMAIN_NAME);
            if (domainName == null) {
                return chain.proceed(request);
            }
            Request.Builder builder = request.newBuilder().removeHeader(DOMAIN_NAME);
            HttpUrl domainUrl = domains.get(domainName);
            if (domainUrl != null) {
                HttpUrl newUrl = changeUrl(request.url(), domainUrl);
                if (debug) {
                    Log.d(TAG, "Domain-Name: " + domainName + ", " + request.url() + " -> " + newUrl);
                }
                builder.url(newUrl);
            }
            return chain.proceed(builder.build());
        }
    };

    public static RetrofitUrlManager getInstance() {
        return INSTANCE;
    }

    public void setDebug(boolean debug) {
        this.debug = debug;
    }

    public void startAdvancedModel(String baseUrl) {
        advancedBaseUrl = HttpUrl.get(baseUrl);
    }

    public void putDomain(String domainName, String domainUrl) {
        domains.put(domainName, HttpUrl.get(domainUrl));
    }

    public OkHttpClient.Builder with(OkHttpClient.Builder builder) {
        return builder.addInterceptor(interceptor);
    }

    private HttpUrl changeUrl(HttpUrl url, HttpUrl domainUrl) {
        HttpUrl.Builder builder = url.newBuilder()
                .scheme(domainUrl.scheme())
                .host(domainUrl.host())
                .port(domainUrl.port());
        if (advancedBaseUrl != null) {
            List<String> basePath = withoutEmpty(advancedBaseUrl.encodedPathSegments());
            List<String> path = url.encodedPathSegments();
            if (path.size() >= basePath.size() && path.subList(0, basePath.size()).equals(basePath)) {
                path = path.subList(basePath.size(), path.size());
            }
            List<String> newPath = withoutEmpty(domainUrl.encodedPathSegments());
            newPath.addAll(path);
            builder.encodedPath("/" + String.join("/", newPath));
        }
        return builder.build();
    }

    private static List<String> withoutEmpty(List<String> segments) {
        List<String> result = new ArrayList<>();
        for (String segment : segments) {
            if (!segment.isEmpty()) {
                result.add(segment);
            }
        }
        return result;
    }
}
