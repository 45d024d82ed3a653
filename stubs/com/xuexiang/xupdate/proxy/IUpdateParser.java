// Stand-in for the XUpdate library (com.xuexiang.xupdate): turns the update JSON into an UpdateEntity.
package com.xuexiang.xupdate.proxy;

import com.xuexiang.xupdate.entity.UpdateEntity;
import com.xuexiang.xupdate.listener.IUpdateParseCallback;

public interface IUpdateParser {

    /** Used when isAsyncParser() is false. */
    UpdateEntity parseJson(String json) throws Exception;

    /** Used when isAsyncParser() is true. */
    void parseJson(String json, IUpdateParseCallback callback) throws Exception;

    boolean isAsyncParser();
}
