/**
 * Stand-in for the host program that loads plug-ins: it creates the plug-in class named on its
 * command line, calls execute() through PlugInI, and keeps running until Enter is pressed.
 */
public class PlugInHost{

    public static void main(String[] args) throws Exception{
        PlugInI plugIn = (PlugInI) Class.forName(args[0]).getDeclaredConstructor().newInstance();
        plugIn.execute();
        System.out.println("Host running; press Enter to quit.");
        System.in.read();
        System.exit(0);
    }

}
