package dao;

import com.lannoto.AppContextHolder;
import com.lannoto.dao.DaoSession;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;

import java.util.List;

/**
 * Queries shared by the record helpers. A stored row waits for upload while its states is 1.
 */
final class Records {
    static DaoSession session() {
        return AppContextHolder.getInstance().getDaoSession();
    }

    static <T> List<T> where(AbstractDao<T, Long> dao, Property property, Object value) {
        return dao.queryBuilder().where(property.eq(value)).list();
    }
}
