package unnamed;

public final class ServiceLocator {

    /**
     * Single shared ServiceFactory, created once when this class is first initialized.
     */
    public static final ServiceFactory instance = new ServiceFactory((byte) 0);
}
