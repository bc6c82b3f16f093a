/*
 * Implemented by screens that start NetTool.netWork; they cast the entity to the type their parser
 * produces.
 */
package com.dradatro.app.advancedA32986.net;

import com.dradatro.app.advancedA32986.bean.BaseEntity;

/**
 * 网络请求的回调，在主线程执行；请求或解析失败时参数为 null
 */
public interface NetTaskResultInterface {

	void netTaskResultInterface(BaseEntity myBaseEntity);
}
