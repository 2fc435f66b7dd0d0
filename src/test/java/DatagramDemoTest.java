/*
 * Checks that DatagramDemo.main reports a datagram: stdout is captured as UTF-8, main runs on
 * another thread, and once it prints "Ready" one UTF-8 packet goes to loopback port 4242 before
 * the output is checked.
 */
import static org.junit.Assert.assertTrue;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.net.DatagramPacket;
import java.net.DatagramSocket;
import java.net.InetAddress;
import java.util.concurrent.FutureTask;
import org.junit.Test;

public class DatagramDemoTest {

    @Test(timeout = 10000)
    public void printsSenderAndMessage() throws Exception {
        // Accented letters make the match depend on UTF-8 being used on both the sending and
        // printing sides.
        String text = "h\u00e9llo w\u00f6rld";
        String nl = System.lineSeparator();
        PrintStream console = System.out;
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        System.setOut(new PrintStream(out, true, "UTF-8"));

        // main runs on its own thread; get() waits for it to end
        FutureTask<Void> demo = new FutureTask<>(() -> { DatagramDemo.main(new String[0]); return null; });
        new Thread(demo).start();
        // A datagram sent before "Ready" could be lost, so this polls; the test timeout ends the
        // loop if "Ready" never appears.
        while (!out.toString("UTF-8").contains("Ready")) {
            Thread.sleep(10);
        }
        byte[] bytes = text.getBytes("UTF-8");
        try (DatagramSocket sender = new DatagramSocket()) {
            sender.send(new DatagramPacket(bytes, bytes.length, InetAddress.getLoopbackAddress(), 4242));
        }
        // Waits for main to return; any exception main threw is rethrown here and fails the test.
        demo.get();
        System.setOut(console);

        String printed = out.toString("UTF-8");
        assertTrue(printed, printed.contains("[127.0.0.1]"));
        assertTrue(printed, printed.contains(nl + "Message received is:   " + text + nl));
    }
}
