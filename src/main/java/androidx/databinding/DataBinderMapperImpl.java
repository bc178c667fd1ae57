package androidx.databinding;

/**
 * The mapper DataBindingUtil loads by this name. It joins the app's mapper; the adapters library's
 * mapper (androidx.databinding.library.baseAdapters.DataBinderMapperImpl) joins through
 * BatoDataBinderMapper.collectDependencies().
 */
public class DataBinderMapperImpl extends MergedDataBinderMapper {
  DataBinderMapperImpl() {
    addMapper(new im.bato.BatoDataBinderMapper());
  }
}
