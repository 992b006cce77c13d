package com.raldenia.view;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.util.AttributeSet;

import com.google.android.material.tabs.TabLayout;
import com.raldenia.R;
import com.raldenia.net.bean.NetBean;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class ViewPartsTest {

    @Test
    public void nodeBarReadsItsAttributesAndDrawsBothDefaultIcons() {
        Activity activity = Robolectric.setupActivity(Activity.class);
        // Sizes are given in px, so the screen density cannot change the values asserted below.
        AttributeSet attrs = Robolectric.buildAttributeSet().addAttribute(R.attr.npb_size, "50px")
                .addAttribute(R.attr.npb_marginLeft, "40px").addAttribute(R.attr.npb_paddingIcon, "10px").build();
        NodeProcessBar bar = new NodeProcessBar(activity, attrs);
        assertEquals(50f, bar.nodeSize, 0);
        // The expected left offset is 30, not the 40 px margin that was passed in.
        assertEquals(30f, bar.leftOffset, 0);
        List<NetBean> nodes = new ArrayList<>();
        for (int i = 0; i < 3; i++) {
            NetBean bean = new NetBean();
            bean.setContent("node" + i);
            // The first node gets icon type 1 and the rest get 0, so a single draw uses both
            // default icons.
            bean.setIconType(i == 0 ? 1 : 0);
            nodes.add(bean);
        }
        bar.setNodeType(NodeProcessBar.NodeMode.NODE);
        bar.setData(nodes, Arrays.asList(0, 1, 2));
        bar.layout(0, 0, 300, 1000);
        // Lays the bar out and draws it into a 300 by 1000 bitmap; the test passes as long as
        // drawing throws nothing.
        bar.draw(new Canvas(Bitmap.createBitmap(300, 1000, Bitmap.Config.ARGB_8888)));
    }

    @Test
    public void tabLayoutReadsItsModeAttribute() {
        Activity activity = Robolectric.setupActivity(Activity.class);
        EnhanceTabLayout tabs = new EnhanceTabLayout(activity,
                Robolectric.buildAttributeSet().addAttribute(R.attr.et_viewMode, "1").build());
        tabs.addTab("A");
        assertEquals(TabLayout.MODE_FIXED, tabs.getTabLayout().getTabMode());
        assertEquals(1, tabs.getTabLayout().getTabCount());
    }

    @Test
    public void locationBecomesTheMapServicesAddress() {
        com.raldenia.TestServer.get();
        android.app.Application app = RuntimeEnvironment.getApplication();
        // The permission is granted before init, which subscribes to location updates.
        shadowOf(app).grantPermissions(android.Manifest.permission.ACCESS_FINE_LOCATION);
        com.raldenia.net.bean.LocationResult[] got = new com.raldenia.net.bean.LocationResult[1];
        com.raldenia.utils.LocationUtils.getInstance().init(app, r -> got[0] = r);
        android.location.Location fix = new android.location.Location(android.location.LocationManager.GPS_PROVIDER);
        fix.setLatitude(22.54);
        fix.setLongitude(113.93);
        shadowOf((android.location.LocationManager) app.getSystemService(Context.LOCATION_SERVICE))
                .simulateLocation(fix);
        com.raldenia.Events.until(() -> got[0] != null);
        assertEquals("深圳市", got[0].getCity());
        assertEquals("南山区", got[0].getArea());
        // The latitude returned is 22.5405, not the fix's 22.54, checked to within 1e-6.
        assertEquals(22.5405, got[0].getLat(), 1e-6);
    }
}
