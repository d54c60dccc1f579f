package cn.com.daltator.sfa;

import android.app.Activity;
import android.app.Service;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.SavedStateHandle;
import androidx.lifecycle.ViewModel;

import cn.com.daltator.lib_common.di.net.INetRepositoryManager;
import cn.com.daltator.lib_common.di.net.NetLogModule_ProvideHttpLogInterceptorFactory;
import cn.com.daltator.lib_common.di.net.NetModule;
import cn.com.daltator.lib_common.di.net.NetModule_ProvideClientFactory;
import cn.com.daltator.lib_common.di.net.NetModule_ProvideGsonFactory;
import cn.com.daltator.lib_common.di.net.NetModule_ProvideRetrofitFactory;
import cn.com.daltator.lib_common.di.net.NetRepositoryManager;
import cn.com.daltator.lib_common.di.net.NetRepositoryManager_Factory;
import cn.com.daltator.lib_module.base.BaseActivity_MembersInjector;
import cn.com.daltator.lib_module.base.ILoading;
import cn.com.daltator.lib_module.di.ICacheList;
import cn.com.daltator.lib_module.di.NetConfigModule_ProvideHttpUrlFactory;
import cn.com.daltator.lib_module.di.NetConfigModule_ProvideInterceptorsFactory;
import cn.com.daltator.lib_module.di.NetConfigModule_ProvideOkhttpConfigurationFactory;
import cn.com.daltator.lib_module.view.DefaultWaitingDialog_Factory;
import cn.com.daltator.sfa.module.account.login.LoginActivity;
import cn.com.daltator.sfa.module.account.login.LoginViewModel;
import cn.com.daltator.sfa.module.account.login.LoginViewModel_Factory;
import cn.com.daltator.sfa.module.account.login.LoginViewModel_HiltModules_KeyModule_ProvideFactory;
import cn.com.daltator.sfa.module.common.BigImageShowActivity;
import cn.com.daltator.sfa.module.common.BigImageShowViewModel;
import cn.com.daltator.sfa.module.common.BigImageShowViewModel_Factory;
import cn.com.daltator.sfa.module.common.BigImageShowViewModel_HiltModules_KeyModule_ProvideFactory;
import cn.com.daltator.sfa.module.offlineuploadpic.OfflineUploadChooseViewModel;
import cn.com.daltator.sfa.module.offlineuploadpic.OfflineUploadChooseViewModel_Factory;
import cn.com.daltator.sfa.module.offlineuploadpic.OfflineUploadChooseViewModel_HiltModules_KeyModule_ProvideFactory;
import cn.com.daltator.sfa.module.offlineuploadpic.OfflineUploadTipViewModel;
import cn.com.daltator.sfa.module.offlineuploadpic.OfflineUploadTipViewModel_Factory;
import cn.com.daltator.sfa.module.offlineuploadpic.OfflineUploadTipViewModel_HiltModules_KeyModule_ProvideFactory;
import cn.com.daltator.sfa.module.offlineuploadpic.PicUploadActivity;
import cn.com.daltator.sfa.module.offlineuploadpic.PicUploadRecordActivity;
import cn.com.daltator.sfa.module.offlineuploadpic.PicUploadRecordViewModel;
import cn.com.daltator.sfa.module.offlineuploadpic.PicUploadRecordViewModel_Factory;
import cn.com.daltator.sfa.module.offlineuploadpic.PicUploadRecordViewModel_HiltModules_KeyModule_ProvideFactory;
import cn.com.daltator.sfa.module.offlineuploadpic.PicUploadViewModel;
import cn.com.daltator.sfa.module.offlineuploadpic.PicUploadViewModel_Factory;
import cn.com.daltator.sfa.module.offlineuploadpic.PicUploadViewModel_HiltModules_KeyModule_ProvideFactory;
import cn.com.daltator.sfa.repo.AppModule_ProvideAccountRemoteDataSourceFactory;
import cn.com.daltator.sfa.repo.AppModule_ProvideCacheListFactory;
import cn.com.daltator.sfa.repo.remote.account.AccountService;

import com.google.gson.Gson;

import dagger.hilt.android.ActivityRetainedLifecycle;
import dagger.hilt.android.ViewModelLifecycle;
import dagger.hilt.android.internal.builders.ActivityComponentBuilder;
import dagger.hilt.android.internal.builders.ActivityRetainedComponentBuilder;
import dagger.hilt.android.internal.builders.FragmentComponentBuilder;
import dagger.hilt.android.internal.builders.ServiceComponentBuilder;
import dagger.hilt.android.internal.builders.ViewComponentBuilder;
import dagger.hilt.android.internal.builders.ViewModelComponentBuilder;
import dagger.hilt.android.internal.builders.ViewWithFragmentComponentBuilder;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories_InternalFactoryFactory_Factory;
import dagger.hilt.android.internal.managers.ActivityRetainedComponentManager_LifecycleModule_ProvideActivityRetainedLifecycleFactory;
import dagger.hilt.android.internal.modules.ApplicationContextModule;
import dagger.internal.DoubleCheck;
import dagger.internal.MapBuilder;
import dagger.internal.Preconditions;
import dagger.internal.SetBuilder;

import java.util.List;
import java.util.Map;
import java.util.Set;

import javax.inject.Provider;

import okhttp3.HttpUrl;
import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import retrofit2.Retrofit;

/**
 * The component tree declared in AppContext_HiltComponents, wired by hand in the form Dagger
 * generates it. Bindings marked @Singleton are held in DoubleCheck providers of SingletonCImpl, the
 * activity-retained lifecycle in ActivityRetainedCImpl; everything else is created on each request.
 */
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class DaggerAppContext_HiltComponents_SingletonC {
  private DaggerAppContext_HiltComponents_SingletonC() {
  }

  public static Builder builder() {
    return new Builder();
  }

  public static final class Builder {
    private ApplicationContextModule applicationContextModule;

    private Builder() {
    }

    public Builder applicationContextModule(ApplicationContextModule applicationContextModule) {
      this.applicationContextModule = Preconditions.checkNotNull(applicationContextModule);
      return this;
    }

    public AppContext_HiltComponents.SingletonC build() {
      Preconditions.checkBuilderRequirement(applicationContextModule, ApplicationContextModule.class);
      return new SingletonCImpl(applicationContextModule);
    }
  }

  private static final class ActivityRetainedCBuilder implements AppContext_HiltComponents.ActivityRetainedC.Builder {
    private final SingletonCImpl singletonCImpl;

    private ActivityRetainedCBuilder(SingletonCImpl singletonCImpl) {
      this.singletonCImpl = singletonCImpl;
    }

    @Override
    public AppContext_HiltComponents.ActivityRetainedC build() {
      return new ActivityRetainedCImpl(singletonCImpl);
    }
  }

  private static final class ActivityCBuilder implements AppContext_HiltComponents.ActivityC.Builder {
    private final SingletonCImpl singletonCImpl;

    private final ActivityRetainedCImpl activityRetainedCImpl;

    private Activity activity;

    private ActivityCBuilder(SingletonCImpl singletonCImpl,
        ActivityRetainedCImpl activityRetainedCImpl) {
      this.singletonCImpl = singletonCImpl;
      this.activityRetainedCImpl = activityRetainedCImpl;
    }

    @Override
    public ActivityCBuilder activity(Activity activity) {
      this.activity = Preconditions.checkNotNull(activity);
      return this;
    }

    @Override
    public AppContext_HiltComponents.ActivityC build() {
      Preconditions.checkBuilderRequirement(activity, Activity.class);
      return new ActivityCImpl(singletonCImpl, activityRetainedCImpl, activity);
    }
  }

  private static final class FragmentCBuilder implements AppContext_HiltComponents.FragmentC.Builder {
    private final SingletonCImpl singletonCImpl;

    private final ActivityRetainedCImpl activityRetainedCImpl;

    private final ActivityCImpl activityCImpl;

    private Fragment fragment;

    private FragmentCBuilder(SingletonCImpl singletonCImpl,
        ActivityRetainedCImpl activityRetainedCImpl, ActivityCImpl activityCImpl) {
      this.singletonCImpl = singletonCImpl;
      this.activityRetainedCImpl = activityRetainedCImpl;
      this.activityCImpl = activityCImpl;
    }

    @Override
    public FragmentCBuilder fragment(Fragment fragment) {
      this.fragment = Preconditions.checkNotNull(fragment);
      return this;
    }

    @Override
    public AppContext_HiltComponents.FragmentC build() {
      Preconditions.checkBuilderRequirement(fragment, Fragment.class);
      return new FragmentCImpl(singletonCImpl, activityRetainedCImpl, activityCImpl, fragment);
    }
  }

  private static final class ViewWithFragmentCBuilder implements AppContext_HiltComponents.ViewWithFragmentC.Builder {
    private final SingletonCImpl singletonCImpl;

    private final ActivityRetainedCImpl activityRetainedCImpl;

    private final ActivityCImpl activityCImpl;

    private final FragmentCImpl fragmentCImpl;

    private View view;

    private ViewWithFragmentCBuilder(SingletonCImpl singletonCImpl,
        ActivityRetainedCImpl activityRetainedCImpl, ActivityCImpl activityCImpl,
        FragmentCImpl fragmentCImpl) {
      this.singletonCImpl = singletonCImpl;
      this.activityRetainedCImpl = activityRetainedCImpl;
      this.activityCImpl = activityCImpl;
      this.fragmentCImpl = fragmentCImpl;
    }

    @Override
    public ViewWithFragmentCBuilder view(View view) {
      this.view = Preconditions.checkNotNull(view);
      return this;
    }

    @Override
    public AppContext_HiltComponents.ViewWithFragmentC build() {
      Preconditions.checkBuilderRequirement(view, View.class);
      return new ViewWithFragmentCImpl(singletonCImpl, activityRetainedCImpl, activityCImpl, fragmentCImpl, view);
    }
  }

  private static final class ViewCBuilder implements AppContext_HiltComponents.ViewC.Builder {
    private final SingletonCImpl singletonCImpl;

    private final ActivityRetainedCImpl activityRetainedCImpl;

    private final ActivityCImpl activityCImpl;

    private View view;

    private ViewCBuilder(SingletonCImpl singletonCImpl,
        ActivityRetainedCImpl activityRetainedCImpl, ActivityCImpl activityCImpl) {
      this.singletonCImpl = singletonCImpl;
      this.activityRetainedCImpl = activityRetainedCImpl;
      this.activityCImpl = activityCImpl;
    }

    @Override
    public ViewCBuilder view(View view) {
      this.view = Preconditions.checkNotNull(view);
      return this;
    }

    @Override
    public AppContext_HiltComponents.ViewC build() {
      Preconditions.checkBuilderRequirement(view, View.class);
      return new ViewCImpl(singletonCImpl, activityRetainedCImpl, activityCImpl, view);
    }
  }

  private static final class ViewModelCBuilder implements AppContext_HiltComponents.ViewModelC.Builder {
    private final SingletonCImpl singletonCImpl;

    private final ActivityRetainedCImpl activityRetainedCImpl;

    private SavedStateHandle savedStateHandle;

    private ViewModelLifecycle viewModelLifecycle;

    private ViewModelCBuilder(SingletonCImpl singletonCImpl,
        ActivityRetainedCImpl activityRetainedCImpl) {
      this.singletonCImpl = singletonCImpl;
      this.activityRetainedCImpl = activityRetainedCImpl;
    }

    @Override
    public ViewModelCBuilder savedStateHandle(SavedStateHandle handle) {
      this.savedStateHandle = Preconditions.checkNotNull(handle);
      return this;
    }

    @Override
    public ViewModelCBuilder viewModelLifecycle(ViewModelLifecycle viewModelLifecycle) {
      this.viewModelLifecycle = Preconditions.checkNotNull(viewModelLifecycle);
      return this;
    }

    @Override
    public AppContext_HiltComponents.ViewModelC build() {
      Preconditions.checkBuilderRequirement(savedStateHandle, SavedStateHandle.class);
      Preconditions.checkBuilderRequirement(viewModelLifecycle, ViewModelLifecycle.class);
      return new ViewModelCImpl(singletonCImpl, activityRetainedCImpl, savedStateHandle, viewModelLifecycle);
    }
  }

  private static final class ServiceCBuilder implements AppContext_HiltComponents.ServiceC.Builder {
    private final SingletonCImpl singletonCImpl;

    private Service service;

    private ServiceCBuilder(SingletonCImpl singletonCImpl) {
      this.singletonCImpl = singletonCImpl;
    }

    @Override
    public ServiceCBuilder service(Service service) {
      this.service = Preconditions.checkNotNull(service);
      return this;
    }

    @Override
    public AppContext_HiltComponents.ServiceC build() {
      Preconditions.checkBuilderRequirement(service, Service.class);
      return new ServiceCImpl(singletonCImpl, service);
    }
  }

  private static final class ViewWithFragmentCImpl extends AppContext_HiltComponents.ViewWithFragmentC {
    private final SingletonCImpl singletonCImpl;

    private final ActivityRetainedCImpl activityRetainedCImpl;

    private final ActivityCImpl activityCImpl;

    private final FragmentCImpl fragmentCImpl;

    private final ViewWithFragmentCImpl viewWithFragmentCImpl = this;

    private ViewWithFragmentCImpl(SingletonCImpl singletonCImpl,
        ActivityRetainedCImpl activityRetainedCImpl, ActivityCImpl activityCImpl,
        FragmentCImpl fragmentCImpl, View viewParam) {
      this.singletonCImpl = singletonCImpl;
      this.activityRetainedCImpl = activityRetainedCImpl;
      this.activityCImpl = activityCImpl;
      this.fragmentCImpl = fragmentCImpl;
    }
  }

  private static final class FragmentCImpl extends AppContext_HiltComponents.FragmentC {
    private final SingletonCImpl singletonCImpl;

    private final ActivityRetainedCImpl activityRetainedCImpl;

    private final ActivityCImpl activityCImpl;

    private final FragmentCImpl fragmentCImpl = this;

    private FragmentCImpl(SingletonCImpl singletonCImpl,
        ActivityRetainedCImpl activityRetainedCImpl, ActivityCImpl activityCImpl,
        Fragment fragmentParam) {
      this.singletonCImpl = singletonCImpl;
      this.activityRetainedCImpl = activityRetainedCImpl;
      this.activityCImpl = activityCImpl;
    }

    @Override
    public DefaultViewModelFactories.InternalFactoryFactory getHiltInternalFactoryFactory() {
      return activityCImpl.getHiltInternalFactoryFactory();
    }

    @Override
    public ViewWithFragmentComponentBuilder viewWithFragmentComponentBuilder() {
      return new ViewWithFragmentCBuilder(singletonCImpl, activityRetainedCImpl, activityCImpl, fragmentCImpl);
    }
  }

  private static final class ViewCImpl extends AppContext_HiltComponents.ViewC {
    private final SingletonCImpl singletonCImpl;

    private final ActivityRetainedCImpl activityRetainedCImpl;

    private final ActivityCImpl activityCImpl;

    private final ViewCImpl viewCImpl = this;

    private ViewCImpl(SingletonCImpl singletonCImpl, ActivityRetainedCImpl activityRetainedCImpl,
        ActivityCImpl activityCImpl, View viewParam) {
      this.singletonCImpl = singletonCImpl;
      this.activityRetainedCImpl = activityRetainedCImpl;
      this.activityCImpl = activityCImpl;
    }
  }

  private static final class ActivityCImpl extends AppContext_HiltComponents.ActivityC {
    private final Activity activity;

    private final SingletonCImpl singletonCImpl;

    private final ActivityRetainedCImpl activityRetainedCImpl;

    private final ActivityCImpl activityCImpl = this;

    private ActivityCImpl(SingletonCImpl singletonCImpl,
        ActivityRetainedCImpl activityRetainedCImpl, Activity activityParam) {
      this.singletonCImpl = singletonCImpl;
      this.activityRetainedCImpl = activityRetainedCImpl;
      this.activity = activityParam;
    }

    /**
     * ActivityPartViewModule binds ILoading to DefaultWaitingDialog, which is built on the
     * activity (the @ActivityContext Context of HiltWrapper_ActivityModule), one per request.
     */
    private ILoading iLoading() {
      return DefaultWaitingDialog_Factory.newInstance(activity);
    }

    @Override
    public void injectLoginActivity(LoginActivity loginActivity) {
      injectLoginActivity2(loginActivity);
    }

    @Override
    public void injectBigImageShowActivity(BigImageShowActivity bigImageShowActivity) {
      injectBigImageShowActivity2(bigImageShowActivity);
    }

    @Override
    public void injectPicUploadActivity(PicUploadActivity picUploadActivity) {
      injectPicUploadActivity2(picUploadActivity);
    }

    @Override
    public void injectPicUploadRecordActivity(PicUploadRecordActivity picUploadRecordActivity) {
      injectPicUploadRecordActivity2(picUploadRecordActivity);
    }

    @Override
    public DefaultViewModelFactories.InternalFactoryFactory getHiltInternalFactoryFactory() {
      return DefaultViewModelFactories_InternalFactoryFactory_Factory.newInstance(getViewModelKeys(), new ViewModelCBuilder(singletonCImpl, activityRetainedCImpl));
    }

    /**
     * The KeyModules of the six Hilt view models, installed in ActivityRetainedC.
     */
    @Override
    public Set<String> getViewModelKeys() {
      return SetBuilder.<String>newSetBuilder(6).add(BigImageShowViewModel_HiltModules_KeyModule_ProvideFactory.provide()).add(LoginViewModel_HiltModules_KeyModule_ProvideFactory.provide()).add(OfflineUploadChooseViewModel_HiltModules_KeyModule_ProvideFactory.provide()).add(OfflineUploadTipViewModel_HiltModules_KeyModule_ProvideFactory.provide()).add(PicUploadRecordViewModel_HiltModules_KeyModule_ProvideFactory.provide()).add(PicUploadViewModel_HiltModules_KeyModule_ProvideFactory.provide()).build();
    }

    @Override
    public ViewModelComponentBuilder getViewModelComponentBuilder() {
      return new ViewModelCBuilder(singletonCImpl, activityRetainedCImpl);
    }

    @Override
    public FragmentComponentBuilder fragmentComponentBuilder() {
      return new FragmentCBuilder(singletonCImpl, activityRetainedCImpl, activityCImpl);
    }

    @Override
    public ViewComponentBuilder viewComponentBuilder() {
      return new ViewCBuilder(singletonCImpl, activityRetainedCImpl, activityCImpl);
    }

    private LoginActivity injectLoginActivity2(LoginActivity instance) {
      BaseActivity_MembersInjector.injectWaitingDialog(instance, iLoading());
      return instance;
    }

    private BigImageShowActivity injectBigImageShowActivity2(BigImageShowActivity instance) {
      BaseActivity_MembersInjector.injectWaitingDialog(instance, iLoading());
      return instance;
    }

    private PicUploadActivity injectPicUploadActivity2(PicUploadActivity instance) {
      BaseActivity_MembersInjector.injectWaitingDialog(instance, iLoading());
      return instance;
    }

    private PicUploadRecordActivity injectPicUploadRecordActivity2(
        PicUploadRecordActivity instance) {
      BaseActivity_MembersInjector.injectWaitingDialog(instance, iLoading());
      return instance;
    }
  }

  private static final class ViewModelCImpl extends AppContext_HiltComponents.ViewModelC {
    private final SingletonCImpl singletonCImpl;

    private final ActivityRetainedCImpl activityRetainedCImpl;

    private final ViewModelCImpl viewModelCImpl = this;

    private Provider<BigImageShowViewModel> bigImageShowViewModelProvider;

    private Provider<LoginViewModel> loginViewModelProvider;

    private Provider<OfflineUploadChooseViewModel> offlineUploadChooseViewModelProvider;

    private Provider<OfflineUploadTipViewModel> offlineUploadTipViewModelProvider;

    private Provider<PicUploadRecordViewModel> picUploadRecordViewModelProvider;

    private Provider<PicUploadViewModel> picUploadViewModelProvider;

    private ViewModelCImpl(SingletonCImpl singletonCImpl,
        ActivityRetainedCImpl activityRetainedCImpl, SavedStateHandle savedStateHandleParam,
        ViewModelLifecycle viewModelLifecycleParam) {
      this.singletonCImpl = singletonCImpl;
      this.activityRetainedCImpl = activityRetainedCImpl;
      initialize(savedStateHandleParam, viewModelLifecycleParam);
    }

    private void initialize(final SavedStateHandle savedStateHandleParam,
        final ViewModelLifecycle viewModelLifecycleParam) {
      this.bigImageShowViewModelProvider = BigImageShowViewModel_Factory.create();
      this.loginViewModelProvider = LoginViewModel_Factory.create(singletonCImpl.provideAccountRemoteDataSourceProvider);
      this.offlineUploadChooseViewModelProvider = OfflineUploadChooseViewModel_Factory.create();
      this.offlineUploadTipViewModelProvider = OfflineUploadTipViewModel_Factory.create();
      this.picUploadRecordViewModelProvider = PicUploadRecordViewModel_Factory.create();
      this.picUploadViewModelProvider = PicUploadViewModel_Factory.create();
    }

    /**
     * The BindsModules of the six Hilt view models, keyed by class name as HiltViewModelFactory
     * looks them up.
     */
    @Override
    public Map<String, Provider<ViewModel>> getHiltViewModelMap() {
      return MapBuilder.<String, Provider<ViewModel>>newMapBuilder(6).put("cn.com.daltator.sfa.module.common.BigImageShowViewModel", ((Provider) bigImageShowViewModelProvider)).put("cn.com.daltator.sfa.module.account.login.LoginViewModel", ((Provider) loginViewModelProvider)).put("cn.com.daltator.sfa.module.offlineuploadpic.OfflineUploadChooseViewModel", ((Provider) offlineUploadChooseViewModelProvider)).put("cn.com.daltator.sfa.module.offlineuploadpic.OfflineUploadTipViewModel", ((Provider) offlineUploadTipViewModelProvider)).put("cn.com.daltator.sfa.module.offlineuploadpic.PicUploadRecordViewModel", ((Provider) picUploadRecordViewModelProvider)).put("cn.com.daltator.sfa.module.offlineuploadpic.PicUploadViewModel", ((Provider) picUploadViewModelProvider)).build();
    }
  }

  private static final class ActivityRetainedCImpl extends AppContext_HiltComponents.ActivityRetainedC {
    private final SingletonCImpl singletonCImpl;

    private final ActivityRetainedCImpl activityRetainedCImpl = this;

    private Provider<ActivityRetainedLifecycle> provideActivityRetainedLifecycleProvider;

    private ActivityRetainedCImpl(SingletonCImpl singletonCImpl) {
      this.singletonCImpl = singletonCImpl;
      initialize();
    }

    private void initialize() {
      this.provideActivityRetainedLifecycleProvider = DoubleCheck.provider(ActivityRetainedComponentManager_LifecycleModule_ProvideActivityRetainedLifecycleFactory.create());
    }

    @Override
    public ActivityComponentBuilder activityComponentBuilder() {
      return new ActivityCBuilder(singletonCImpl, activityRetainedCImpl);
    }

    @Override
    public ActivityRetainedLifecycle getActivityRetainedLifecycle() {
      return provideActivityRetainedLifecycleProvider.get();
    }
  }

  private static final class ServiceCImpl extends AppContext_HiltComponents.ServiceC {
    private final SingletonCImpl singletonCImpl;

    private final ServiceCImpl serviceCImpl = this;

    private ServiceCImpl(SingletonCImpl singletonCImpl, Service serviceParam) {
      this.singletonCImpl = singletonCImpl;
    }
  }

  private static final class SingletonCImpl extends AppContext_HiltComponents.SingletonC {
    private final ApplicationContextModule applicationContextModule;

    private final SingletonCImpl singletonCImpl = this;

    private Provider<NetModule.OkhttpConfiguration> provideOkhttpConfigurationProvider;

    private Provider<Interceptor> provideHttpLogInterceptorProvider;

    private Provider<ICacheList> provideCacheListProvider;

    private Provider<List<Interceptor>> provideInterceptorsProvider;

    private Provider<OkHttpClient> provideClientProvider;

    private Provider<HttpUrl> provideHttpUrlProvider;

    private Provider<Gson> provideGsonProvider;

    private Provider<Retrofit> provideRetrofitProvider;

    private Provider<NetRepositoryManager> netRepositoryManagerProvider;

    private Provider<AccountService> provideAccountRemoteDataSourceProvider;

    private SingletonCImpl(ApplicationContextModule applicationContextModuleParam) {
      this.applicationContextModule = applicationContextModuleParam;
      initialize(applicationContextModuleParam);
    }

    private void initialize(final ApplicationContextModule applicationContextModuleParam) {
      this.provideOkhttpConfigurationProvider = DoubleCheck.provider(NetConfigModule_ProvideOkhttpConfigurationFactory.create());
      this.provideHttpLogInterceptorProvider = DoubleCheck.provider(NetLogModule_ProvideHttpLogInterceptorFactory.create());
      this.provideCacheListProvider = DoubleCheck.provider(AppModule_ProvideCacheListFactory.create());
      this.provideInterceptorsProvider = DoubleCheck.provider(NetConfigModule_ProvideInterceptorsFactory.create(provideCacheListProvider));
      this.provideClientProvider = DoubleCheck.provider(NetModule_ProvideClientFactory.create(provideOkhttpConfigurationProvider, provideHttpLogInterceptorProvider, provideInterceptorsProvider));
      this.provideHttpUrlProvider = DoubleCheck.provider(NetConfigModule_ProvideHttpUrlFactory.create());
      this.provideGsonProvider = DoubleCheck.provider(NetModule_ProvideGsonFactory.create());
      this.provideRetrofitProvider = DoubleCheck.provider(NetModule_ProvideRetrofitFactory.create(provideClientProvider, provideHttpUrlProvider, provideGsonProvider));
      this.netRepositoryManagerProvider = DoubleCheck.provider(NetRepositoryManager_Factory.create(provideRetrofitProvider));
      this.provideAccountRemoteDataSourceProvider = DoubleCheck.provider(AppModule_ProvideAccountRemoteDataSourceFactory.create((Provider) netRepositoryManagerProvider));
    }

    /**
     * AppContext declares no @Inject member.
     */
    @Override
    public void injectAppContext(AppContext appContext) {
    }

    @Override
    public OkHttpClient okHttpClient() {
      return provideClientProvider.get();
    }

    @Override
    public INetRepositoryManager netRepo() {
      return netRepositoryManagerProvider.get();
    }

    @Override
    public Gson gson() {
      return provideGsonProvider.get();
    }

    @Override
    public ActivityRetainedComponentBuilder retainedComponentBuilder() {
      return new ActivityRetainedCBuilder(singletonCImpl);
    }

    @Override
    public ServiceComponentBuilder serviceComponentBuilder() {
      return new ServiceCBuilder(singletonCImpl);
    }
  }
}
