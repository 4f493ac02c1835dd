/*
 * Set once at class load: true when the manufacturer is Amazon and the model is AFTM or AFTB.
 */
package app.loader;

import config.DeviceConfig;

import device.DeviceInfo;

public abstract class AmazonDeviceCheck implements DeviceConfig {

    public static final boolean IS_AMAZON_FIRE_TV =
            "Amazon".equals(DeviceInfo.MANUFACTURER)
                    && ("AFTM".equals(DeviceInfo.MODEL) || "AFTB".equals(DeviceInfo.MODEL));
}
