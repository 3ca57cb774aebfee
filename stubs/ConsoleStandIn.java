// A plain stand-in for the game server's remote console, not that server: no login, accounts or
// game logic. It listens on the loopback address only, sends a greeting after the opening space,
// then echoes every line it receives byte for byte and prints it on its standard output.
// Start it with: java stubs/ConsoleStandIn.java [port]   (default port 2593)

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;

public class ConsoleStandIn
{
  public static void main(String[] args) throws IOException
  {
    int port = args.length > 0 ? Integer.parseInt(args[0]) : 2593;
    ServerSocket server = new ServerSocket(port, 50, InetAddress.getLoopbackAddress());
    System.out.println("Console stand-in listening on 127.0.0.1:" + port);

    // One client at a time; the next is served after it disconnects.
    while (true)
    {
      try (Socket client = server.accept())
      {
        InputStream in = client.getInputStream();
        OutputStream out = client.getOutputStream();
        // The client opens with one space.
        if (in.read() != ' ')
          continue;
        out.write(("Console stand-in ready." + System.lineSeparator()).getBytes());
        out.flush();

        ByteArrayOutputStream line = new ByteArrayOutputStream();
        int b;
        while ((b = in.read()) != -1)
        {
          line.write(b);
          if (b == '\n')
          {
            System.out.print(line.toString());
            System.out.flush();
            out.write(line.toByteArray());
            out.flush();
            line.reset();
          }
        }
      }
      catch (IOException e)
      {
        System.out.println("Client dropped: " + e.getMessage());
      }
    }
  }
}
