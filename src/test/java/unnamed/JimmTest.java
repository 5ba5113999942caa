package unnamed;

import static org.junit.Assert.*;

import org.junit.Test;

public class JimmTest {
    @Test
    public void startShowsSplashThenMenu() throws Exception {
        Host.start(0);
        Host.waitFor(new Host.Condition() { public boolean holds() { return Host.current() instanceof be; } });
        assertEquals("21", bw.text);
        assertEquals(100, bw.progress);
    }
}
