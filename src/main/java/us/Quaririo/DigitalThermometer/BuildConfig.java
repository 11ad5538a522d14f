package us.Quaririo.DigitalThermometer;

public final class BuildConfig {
    public static final boolean DEBUG = false;
    public static final String APPLICATION_ID = "us.Quaririo.DigitalThermometer";
    public static final String BUILD_TYPE = "release";
    public static final int VERSION_CODE = 993;
    public static final String VERSION_NAME = "993.0";
}
