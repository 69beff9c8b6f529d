/*
 * MIDlet that builds the game, menu, help and pause screens once, each holding a back reference,
 * and switches the display between them through the show methods those screens call. Field
 * initializers run before the constructor body, so every screen, including the game's record-store
 * read, exists before display is fetched.
 */
import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.CommandListener;
import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Displayable;
import javax.microedition.midlet.MIDlet;

public class Main extends MIDlet implements CommandListener {

   private Game game = new Game(this);
    
    private Menu menu = new Menu(this);
  
     private Help help = new Help(this); 

     private Pause pause = new Pause(this);

    Display display = null;

    public Main() {
        display = Display.getDisplay(this);
    }

    public void startApp() {
        display.setCurrent(menu);
    }

    public void pauseApp() {
       
    }

    public void destroyApp(boolean unconditional) {
        notifyDestroyed();
    }


    public void commandAction(Command c, Displayable d) {
    }

    public void showMenu() {
        display.setCurrent(menu);
    }

    public void showGame() {
        display.setCurrent(game);
    }

    public void showHd() {
        display.setCurrent(help);
    }

      

      
   public void showTamdung(){
display.setCurrent(pause);
}
}
