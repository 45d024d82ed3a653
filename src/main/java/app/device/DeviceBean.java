/*
 * Holds a device's name, address, vid, pid, version, battery and rssi; handle and slot start at
 * -1, and toString prints only the identity fields and version.
 */
package app.device;

public class DeviceBean extends BaseBean {

    public String version;

    // 基础信息
    public String name;
    public String address;
    public String vid;
    public String pid;

    public int battery;
    public int rssi;

    public int handle = -1;
    public int slot = -1;

    @Override
    public String toString() {
        return "DeviceBean{" +
                "name='" + name + '\'' +
                ", address='" + address + '\'' +
                ", vid=" + vid +
                ", pid=" + pid +
                ", version='" + version + '\'' +
                '}';
    }
}
