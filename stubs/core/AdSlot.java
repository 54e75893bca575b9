// Stand-in for the wpn SDK core, which is not to be had here (see stubs/core/SplashLoader.java):
// what an ad load asks for, its unit id.
package core;

public class AdSlot {
    private final String unitId;

    public AdSlot(String unitId) {
        this.unitId = unitId;
    }

    public String getUnitId() {
        return unitId;
    }
}
