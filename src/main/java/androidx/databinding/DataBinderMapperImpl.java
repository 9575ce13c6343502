package androidx.databinding;

/**
 * The app-level mapper that DataBindingUtil loads by this name. It merges the mapper of this app
 * module, which in turn lists the base adapters' mapper as its dependency.
 */
public class DataBinderMapperImpl extends MergedDataBinderMapper {
  DataBinderMapperImpl() {
    addMapper(new ai.evtalix.aircontrol2.DataBinderMapperImpl());
  }
}
