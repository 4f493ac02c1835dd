// Stand-in for an SDK's (renamed) marker interface of device-quirk holders.
package config;

public interface DeviceConfig {
}
