/*
 * A configuration name/value pair. The value is always a string, so a duration such as the finish
 * time must be parsed before use.
 */
package com.pelvilin.android.phoneapp.models.vos.wholeimitate;

import java.io.Serializable;

/**
 * 全息模仿的一条配置项（例如完成学习所需时长、学习方法说明）：配置名和配置值。
 */
public class WholeImitateCommonBean implements Serializable {

    private String configItemName;      //配置名
    private String configItemValue;     //配置值

    public String getConfigItemName() {
        return configItemName;
    }

    public String getConfigItemValue() {
        return configItemValue;
    }
}
