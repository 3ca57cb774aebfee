/*
 * Keeps the preset server list in memory as socket addresses, read from and written to hosts.ini
 * with one "address:port" entry per line; the connect dialog reads it by index.
 */
package Alrovo.RemoteSphere;

import java.io.File;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.util.Vector;

public class Hosts
{
  private static Vector   hosts   = new Vector();
  private static String   newline = System.getProperty("line.separator");

  public static void load()
  {
    String[] text = FileMethods.getLines(new File("hosts.ini"));
    if (text != null)
      for (int i = 0; i < text.length; i++)
      {
        try
        {
          // Splits at the first colon: "alpha:2593" gives "alpha" and "2593". A line without a
          // colon, an unresolvable name or a bad port throws, and only that line is skipped.
          setHost(text[i].substring(0, text[i].indexOf(":")), text[i].substring(text[i].indexOf(":") + 1, text[i].length()));
        }
        catch (Exception e)
        {
          e.printStackTrace();
        }
      }
  }

  public static void save()
  {
    String[] text = new String[hosts.size()];
    for (int i = 0; i < hosts.size(); i++)
      text[i] = getHost(i).getAddress().getHostAddress() + ":" + getHost(i).getPort() + newline;
    FileMethods.writeLines(new File("hosts.ini"), text);
  }

  public static void setHost(String address, String port) throws Exception
  {
    hosts.add(new InetSocketAddress(InetAddress.getByName(address), Integer.parseInt(port)));
  }

  public static InetSocketAddress getHost(int host)
  {
    // An index past the end gives null; a negative one still reaches Vector.get and throws.
    return host < hosts.size() ? (InetSocketAddress) hosts.get(host) : null;
  }

  public static String[] getHostList()
  {
    String[] array = new String[hosts.size()];
    for (int i = 0; i < hosts.size(); i++)
      array[i] = getHost(i).getAddress().getHostAddress() + ":" + getHost(i).getPort();
    return array;
  }

}
