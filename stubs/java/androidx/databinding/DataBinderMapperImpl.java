// Stand-in for the data-binding compiler's generated androidx.databinding.DataBinderMapperImpl (merges the app's mapper).
package androidx.databinding;

public class DataBinderMapperImpl extends MergedDataBinderMapper {
  DataBinderMapperImpl() {
    addMapper(new com.solritec.dubbing.DataBinderMapperImpl());
  }
}
