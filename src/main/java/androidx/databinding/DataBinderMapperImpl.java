package androidx.databinding;

/**
 * The mapper the data binding runtime loads by this name (DataBindingUtil), as the data binding
 * compiler generates it for an app: it merges the app's own mapper, which in turn names the
 * mappers of the libraries it depends on.
 */
public class DataBinderMapperImpl extends MergedDataBinderMapper {
    DataBinderMapperImpl() {
        addMapper(new com.tools.web.hi.browser.DataBinderMapperImpl());
    }
}
