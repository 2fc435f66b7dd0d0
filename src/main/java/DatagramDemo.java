import java.net.DatagramPacket;
import java.net.DatagramSocket;
import java.net.InetAddress;

public class DatagramDemo {

    private static final int PORT = 4242;  // port to use for the service
    private static final int MAX_MESSAGE_SIZE = 100; 

    public static void main(String[] args) throws Exception {

        DatagramSocket aSocket;

        // Binding fails if another socket already holds port 4242.
        aSocket = new DatagramSocket(PORT);
        byte buffer[] = new byte[MAX_MESSAGE_SIZE];
        DatagramPacket message = new DatagramPacket(buffer, buffer.length);

        System.out.println("Ready to receive a message");

        // BLOCKS until message rec'd
        aSocket.receive(message);
 
        InetAddress clientAddress = message.getAddress();

        // getHostName() may do a reverse DNS lookup and can be slow.
        System.out.println("Received message from: " + clientAddress.getHostName() + " [" + clientAddress.getHostAddress() + "]");
 
        System.out.print("Message received is:   ");
        // Only the first getLength() bytes belong to this datagram; a longer datagram is cut to
        // 100 bytes.
        for (int i =0; i<message.getLength(); i++) {

            System.out.write(buffer[i]);
         }

         System.out.println();
         aSocket.close();
    }
}
