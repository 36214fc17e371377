package velvivik;

/**
 * Starts Prepare Documents: args[0] is the path of the config file
 * (DOCROOT, USER_ID, PASSWORDURL).
 */
public class EditDocument
{
    public static void main(String[] args)
    {
        EditDocFrame frame = new EditDocFrame(args[0]);
        frame.setVisible(true);
    }
}
