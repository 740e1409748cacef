package androidx.databinding;

/**
 * The mapper the data binding build generates for each app; DataBindingUtil creates it and asks it
 * for the binding of each inflated layout. It hands on to the app's own mapper.
 */
public class DataBinderMapperImpl extends MergedDataBinderMapper {
  DataBinderMapperImpl() {
    addMapper(new com.alrero.ddencountergenerator.DataBinderMapperImpl());
  }
}
