/*
 * Checks MixUtil's request signing and answer parsing without any server: the string to sign, its
 * sign under a given key, and the parse of an answer that carries no user.
 */
package com.lanlaria.mixsdk.constant;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import com.lanlaria.mixsdk.util.ParamKeyComparator;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Map;
import java.util.TreeMap;

@RunWith(RobolectricTestRunner.class)
public class MixUtilTest {

    @Test
    public void signedStringIsInKeyOrderAndSignedWithTheAppKey() {
        // ParamKeyComparator orders the keys as channelId, ext, uid, and getStr joins them as k=v
        // pairs with '&', leaving the '|' unencoded.
        Map<String, String> params = new TreeMap<String, String>(new ParamKeyComparator());
        params.put("uid", "42");
        params.put("channelId", "c");
        params.put("ext", "a|b");
        assertEquals("channelId=c&ext=a|b&uid=42", MixUtil.getStr(params));
        assertEquals("ea16a8a71d24f69b7ac2f74825e64401", MixUtil.getSign(params, "key"));
    }

    @Test
    public void answerWithoutUserGivesNone() {
        assertNull(MixUtil.parseUser("{\"status\":0}"));
    }
}
