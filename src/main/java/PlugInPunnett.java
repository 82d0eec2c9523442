/**
 * execute creates the shared Punnett instance, then opens a Punnett window through main.
 */
public class PlugInPunnett implements PlugInI{

    public void execute(){
        Punnett.getPunnett();
        Punnett.main(new String[]{"Punnett"});
    }

}
