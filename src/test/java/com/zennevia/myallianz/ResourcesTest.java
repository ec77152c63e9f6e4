package com.zennevia.myallianz;

import static org.junit.Assert.assertEquals;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The resources that aapt packs are the ones the app reads at run time. */
@RunWith(RobolectricTestRunner.class)
public class ResourcesTest {
    @Test
    public void packedResourcesAreRead() {
        assertEquals("MyAllianz", RuntimeEnvironment.getApplication().getString(R.string.app_name));
    }
}
