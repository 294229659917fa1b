/*
 * A merged mapper whose only mapper is the app's com.norlaro.habit.DataBinderMapperImpl, added in
 * its constructor.
 */
package android.databinding;

/** Normally generated in the app: DataBindingUtil instantiates android.databinding.DataBinderMapperImpl. */
public class DataBinderMapperImpl extends MergedDataBinderMapper {
    DataBinderMapperImpl() {
        addMapper(new com.norlaro.habit.DataBinderMapperImpl());
    }
}
