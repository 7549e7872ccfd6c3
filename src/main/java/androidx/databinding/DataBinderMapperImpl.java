package androidx.databinding;

/**
 * The mapper that DataBindingUtil instantiates. It merges the app's mapper
 * (com.talronor.erpxt.mbr.DataBinderMapperImpl, which brings in the base module's mapper and the
 * data binding adapters' through collectDependencies) and the base module's mapper.
 * The app's mapper is added by name: MergedDataBinderMapper loads it when a layout is not found
 * in the mappers added so far, and logs if the class is not there.
 */
public class DataBinderMapperImpl extends MergedDataBinderMapper {
    DataBinderMapperImpl() {
        addMapper(new com.talronor.erpxt.base.DataBinderMapperImpl());
        addMapper("com.talronor.erpxt.mbr");
    }
}
