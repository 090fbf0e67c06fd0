package androidx.databinding;

/**
 * The root mapper that DataBindingUtil loads by this name (the data binding compiler would generate it): it hands
 * the app's layouts to the app's mapper, which adds the bundled payment SDK's.
 */
public class DataBinderMapperImpl extends MergedDataBinderMapper {
    DataBinderMapperImpl() {
        addMapper(new com.welroza.mybeautip.DataBinderMapperImpl());
    }
}
