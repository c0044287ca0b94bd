package app.device.task;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import brand.DeviceBrand;

import java.util.HashSet;
import java.util.Set;

import org.junit.Test;

/** The saved-remote brand ids and the brand names shown for Wi-Fi devices. */
public class BrandMapperTest {
    @Test
    public void everyWifiRemoteBrandHasItsOwnId() {
        assertEquals(Integer.valueOf(5), BrandMapper.brandToId(DeviceBrand.ROKU));
        assertEquals(Integer.valueOf(1), BrandMapper.brandToId(DeviceBrand.SAMSUNG_TIZEN));
        assertEquals(Integer.valueOf(2), BrandMapper.brandToId(DeviceBrand.SAMSUNG_LEGACY));
        assertEquals(Integer.valueOf(10), BrandMapper.brandToId(DeviceBrand.OTHER_TIZEN));
        assertEquals(Integer.valueOf(8), BrandMapper.brandToId(DeviceBrand.AMAZON));
        assertEquals(Integer.valueOf(7), BrandMapper.brandToId(DeviceBrand.SONY_LEGACY));
        assertEquals(Integer.valueOf(12), BrandMapper.brandToId(DeviceBrand.HISENSE));
        Set<Integer> ids = new HashSet<>();
        for (DeviceBrand brand : DeviceBrand.values()) {
            Integer id = BrandMapper.brandToId(brand);
            if (id != null) assertEquals("duplicate id " + id, true, ids.add(id));
        }
        assertEquals(12, ids.size());
    }

    @Test
    public void castOnlyBrandsHaveNoRemoteId() {
        assertNull(BrandMapper.brandToId(DeviceBrand.CHROMECAST));
        assertNull(BrandMapper.brandToId(DeviceBrand.DLNA));
        assertNull(BrandMapper.brandToId(DeviceBrand.ANDROID_TV));
    }

    @Test
    public void brandNamesJoinTheFamilies() {
        assertEquals("Samsung", BrandMapper.brandName(DeviceBrand.SAMSUNG_TIZEN));
        assertEquals("Samsung", BrandMapper.brandName(DeviceBrand.SAMSUNG_LEGACY));
        assertEquals("Samsung", BrandMapper.brandName(DeviceBrand.OTHER_TIZEN));
        assertEquals("LG", BrandMapper.brandName(DeviceBrand.LG_WEBOS));
        assertEquals("LG", BrandMapper.brandName(DeviceBrand.LG_NetCAST));
        assertEquals("Fire", BrandMapper.brandName(DeviceBrand.AMAZON));
        assertEquals("Google", BrandMapper.brandName(DeviceBrand.GOOGLE_TV));
        assertNull(BrandMapper.brandName(DeviceBrand.ANDROID_TV));
        assertNull(BrandMapper.brandName(null));
    }
}
