import javax.microedition.lcdui.Graphics;

import lon.chen.javax.lcdui.map.KeyMap;

public class Menu extends KeyMap{
      private int w, h, in = 0, y1, y2, im = 0, tdm = 0;
   public  Main main;
    private String s[] = {"Chơi", "Hướng dẫn", "Thoát"};

    public Menu(Main main) {
        this.setFullScreenMode(true);
        w = this.getWidth();
        h = this.getHeight();
        y1 = 0;
        y2 = h;
        this.main = main;
    }

    public void PAINT(Graphics g) {
        g.setColor(0xe1e2e3);
        g.fillRect(0, 0, w, h);
        switch (tdm) {
            case 0:
                g.setColor(0x000000);
                g.drawString("Lotus Soft", w / 2, y1, Graphics.HCENTER|Graphics.BOTTOM);
                g.drawString("Đua xe tử thần", w / 2, y2, Graphics.TOP|Graphics.HCENTER);
                // Intro: both titles slide 4 px per frame toward the middle and hold while im
                // counts to 50. They then slide back out, and once y1 drops below 0 the menu
                // appears.
                if (y1 < h / 2 && im == 0) {
                    y1 = y1 + 4;
                    y2 = y2 - 4;
                }
                if (y1 >= h / 2) {
                    im++;
                }
                // im stops counting once y1 falls below h/2, so it stays at 50 and the slide-out
                // repeats each frame.
                if (im == 50) {
                    y1 = y1 - 4;
                    y2 = y2 + 4;
                }
                if (y1 < 0) {
                    tdm = 1;
                }
                break;
            case 1:
                g.setColor(0x4CACFF);
                g.fillRect(0, h - 20, w, 20);
                g.fillRect(0, 0, w, 30);
                g.setColor(0x000000);
                g.drawLine(0, h - 20, w, h - 20);
                g.drawLine(0, 30, w, 30);
                g.drawString("Chọn", 0, h, Graphics.LEFT|Graphics.BOTTOM);
                g.drawString("Thoát", w, h, Graphics.RIGHT|Graphics.BOTTOM);
                g.drawString("ĐUA XE TỬ THẦN", w / 2, 5, Graphics.TOP|Graphics.HCENTER);
                // The highlight bar uses the black set above. The selected item is then drawn in
                // background colour over it.
                g.fillRect(w / 4, h / 4 + in * 20, w / 2, 20);
                for (int i = 0; i < s.length; i++) {
                    if (i == in) {
                        g.setColor(0xe1e2e3);
                    } else {
                        g.setColor(0x000000);
                    }
                    g.drawString(s[i], w / 2, h / 4 + i * 20, Graphics.TOP|Graphics.HCENTER);
                }
                break;
        }
        repaint();
         try {
            Thread.sleep(20);
        } catch (Exception e) {
        }
    }

    protected void keyPressed(int k) {
        if (k == -1) {
            in--;

            // Up and down wrap the selection through 0..2.
            if (in == -1) {
                in = 2;
            }
        }
        if (k == -2) {
            in++;
            if (in == 3) {
                in = 0;
            }
        }
        if (k == -5||k==-6) {
            // Selection works only after the intro, while the right soft key exits at any time.
            if ((in == 0)&&tdm==1) {
               main.showGame();
            }
            if ((in == 2)&&tdm==1) {
                main.destroyApp(true);
            }
            if ((in == 1)&&tdm==1) {
                main.showHd();
            }
        }
          if (k == -7) {
            main.destroyApp(true);
        }

    }

   
}
