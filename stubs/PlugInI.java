/**
 * Stand-in for the plug-in interface of the host program that loads PlugInPunnett. Only the
 * member that is called is here.
 */
public interface PlugInI{

    void execute();

}
