package testsupport;

import org.junit.AfterClass;
import org.junit.BeforeClass;

/** A test class run against a stub server of its own, started before its first test and stopped after its last. */
public abstract class WithStub {

    protected static Stub stub;

    @BeforeClass
    public static void startStub() throws Exception {
        stub = Stub.start();
    }

    @AfterClass
    public static void stopStub() {
        stub.close();
    }
}
