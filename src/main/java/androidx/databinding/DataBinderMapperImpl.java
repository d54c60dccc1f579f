package androidx.databinding;

/** The app-level mapper that DataBindingUtil loads; the data binding compiler generates it from the app's module mapper. */
public class DataBinderMapperImpl extends MergedDataBinderMapper {
    DataBinderMapperImpl() {
        // Registers the mapper generated for the app package with this merged mapper.
        addMapper(new cn.com.daltator.sfa.DataBinderMapperImpl());
    }
}
