package com.solritec.dubbing.mvp.view.adpater.base;

/**
 * 列表类型Adapter，不建议直接实现它，直接继承自 {@link ListRecyclerAdapter }<br/>
 * {@link ListRecyclerAdapter }方法中操作的是items所以调用{@link ListRecyclerAdapter }方法就可以了
 */

public interface AdapterDataSource<T> {

}
