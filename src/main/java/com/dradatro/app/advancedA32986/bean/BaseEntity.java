package com.dradatro.app.advancedA32986.bean;

import java.io.Serializable;

/**
 * 网络请求结果的基类（可放入 Bundle 保存）
 */
public class BaseEntity implements Serializable {
}
