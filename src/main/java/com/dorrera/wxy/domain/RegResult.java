package com.dorrera.wxy.domain;

import com.dorrera.wxy.domain.base.BaseResultDomain;

/**
 * 注册结果
 */
public class RegResult extends BaseResultDomain {
}
