package app.permission;

import com.raldenia.net.bean.LocationResult;

/**
 * 获取位置信息的回调接口
 */
public interface LocationCallback {
    /**
     * @param location 位置信息
     */
    void onLocation(LocationResult location);
}
