/*
 * Holds the oaidKey that is read through AdSwitchConfig.getOaidConfig.
 */
package unnamed;

public class OaidConfig {
    public String oaidKey;

    public String getOaidKey() {
        return oaidKey;
    }
}
