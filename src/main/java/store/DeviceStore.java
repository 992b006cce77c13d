package store;

import com.lannoto.AppContextHolder;
import com.lannoto.dao.ScratchDetectionEquipmentDao;
import com.lannoto.dao.bean.ScratchDetectionEquipment;

import java.util.List;

/**
 * The devices the user marked as their own in the LAN scan, kept by MAC address.
 */
public class DeviceStore {
    private static ScratchDetectionEquipmentDao dao() {
        return AppContextHolder.getInstance().getDaoSession().getScratchDetectionEquipmentDao();
    }

    public static List<ScratchDetectionEquipment> getAll() {
        return dao().loadAll();
    }

    public static void add(ScratchDetectionEquipment device) {
        dao().insert(device);
    }

    public static void removeByMac(String mac) {
        dao().queryBuilder().where(ScratchDetectionEquipmentDao.Properties.Mac.eq(mac)).buildDelete().executeDeleteWithoutDetachingEntities();
    }
}
