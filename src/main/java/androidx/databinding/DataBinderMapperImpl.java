/*
 * Registers the app package's mapper with the merged mapper, so the app's layouts resolve through
 * it.
 */
package androidx.databinding;

/**
 * The app's merged mapper, which DataBindingUtil loads by this name: the app's own mapper, and
 * through it the libraries' ones.
 */
public class DataBinderMapperImpl extends MergedDataBinderMapper {
    DataBinderMapperImpl() {
        addMapper(new com.seldeno.aggocr.DataBinderMapperImpl());
    }
}
