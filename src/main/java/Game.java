/*
 * Runs a lane-dodging car game on one full-screen canvas. Each PAINT call advances the world by
 * one frame (spawning, scoring and crashes, movement, bullet hits) and draws it. keyPressed
 * changes lane, fires, or moves between play, game over and the quit prompt. Player, enemies and
 * bullets share one column grid in rongxe-pixel steps around w/2-20, and all positions live in
 * fixed 150-slot arrays where far off-screen values mark a slot as idle. The best score is kept as
 * record 1 of the record store "bsc": it is read when the game is built and written back when a
 * run returns to the menu.
 */
import java.util.Random;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;
import javax.microedition.rms.RecordStore;

import lon.chen.javax.lcdui.map.KeyMap;

public class Game extends KeyMap{

    

    /**
     * state is 0 while playing, 1 after a crash and 2 at the quit prompt; in is the player's
     * column offset, kept in -2..2; tocdo is the enemy speed in pixels per frame; m is the next
     * bullet slot to try.
     */
    private int w, h, m = 0, x, y, lane = 0, spawnCount = 0, tocdo = 1, dan=0, diemcao, state = 0, in =0;

    private Image xe1, xe2,dana;

    private RecordStore rs = null;

    /**
     * Bullet slots; a y of -23 or less marks the slot as free to fire.
     */
    int x2[] = new int[150];

    int y2[] = new int[150];

    /**
     * Enemy slots, filled in pairs by sinhquai: even slots land on even column offsets and odd
     * slots on odd ones.
     */
    int xquai[] = new int[150];
    
    int yquai[] = new int[150];
    
    int daixe = 80, rongxe = 40, diem = 0;

    private String s[] = {"Điểm:", "Best:", "Đạn:", "Menu", "Bắn", "Dừng"};

    private Random random= new Random();

    private Main main;
    
    public Game(Main main) {
this.setFullScreenMode(true);
        this.main = main;
      
        
      for(int i=0;i<=149;i++){
          x2[i]=-2000;
          y2[i]=-2000;
          xquai[i]=5000;
          yquai[i]=5000;
          }
        
        w = this.getWidth();
        h = this.getHeight();
        // With lane 0 the first enemy starts two columns left of the player (w=240 gives x 20),
        // 200 pixels above the top.
        xquai[0] = w/2-20+(2 * (lane-1))*rongxe;
        yquai[0] = -daixe-daixe-40;
        x = w/2-20;
        y = h - daixe - 20 ;
        try {
            
            xe1 = Image.createImage("/Im/xea.png");
            xe2 = Image.createImage("/Im/xe2.png");
            dana = Image.createImage("/Im/dan.png");
   rs = RecordStore.openRecordStore("bsc", true);// mở kho lưu điểm cao
            if (rs.getNumRecords() == 0) { // khi chưa có bản ghi nào thì tạo điểm 0
                rs.addRecord("0".getBytes(), 0, "0".getBytes().length);
            }
            // Record 1 holds the best score as decimal text; any exception in this block is
            // swallowed.
            diemcao = Integer.parseInt(new String(rs.getRecord(1)));
            rs.closeRecordStore();
        } catch (Exception ex) {
        }
    }
    
    
    public void PAINT(Graphics g) {
   

    // The world updates before drawing, so a crash found by diemdan already shows the game-over
    // text in this frame.
    sinhquai();
    diemdan();
    if(diem>=diemcao)
        diemcao=diem;
        g.setColor(0xe1e2e3);
        g.fillRect(0, 0, w, h );
        g.setColor(0x4CACFF);
        g.fillRect(0, 0, w, 20 );
        g.fillRect(0, h-20, w, 20 );
        g.setColor(0x000000);
        g.drawLine(0, 20, w, 20);
        g.drawLine(0, h-20 , w, h-20);
        g.drawString(s[0] + diem, 0, 0, Graphics.TOP|Graphics.LEFT);
        g.drawString(s[1] + diemcao, w/2, 0, Graphics.TOP|Graphics.HCENTER);
        g.drawString(s[2] + dan, w, 0, Graphics.TOP|Graphics.RIGHT);
        switch (state) {
            case 0:
                g.drawString(s[3], 0, h, Graphics.LEFT| Graphics.BOTTOM);
                g.drawString(s[4], w/2, h, Graphics.HCENTER| Graphics.BOTTOM);
                g.drawString(s[5], w, h, Graphics.RIGHT| Graphics.BOTTOM);
                // Clip to the strip between the two bars so cars are cut off at the bars.
                g.setClip(0, 21, w, h-41);
                g.setColor(0x000000);
                for(int j=0;j<=149;j++){
                g.drawImage(dana, x2[j], y2[j],0);
                g.drawImage(xe2, xquai[j], yquai[j], 0);
                }
                // Movement comes after drawing, so the positions drawn are the ones diemdan tested
                // this frame.
                quaidandichuyen();
                g.drawImage(xe1, x+in*rongxe, y, 0);
                g.setClip(0, 0, w, h);
                // Hits are tested after the move, against the new positions.
                trungdan();
                break;
       
            case 1:
                g.drawString("GameOver", w/2, h/2,Graphics.TOP|Graphics.HCENTER);
                g.drawString("Nhấn phím 5 để tiếp tục", w/2, h,Graphics.HCENTER| Graphics.BOTTOM);
                break;
            case 2:
                g.drawString("Bạn có muốn dừng cuộc chơi?", w/2, h/2,Graphics.TOP|Graphics.HCENTER);
                g.drawString("Có", w/2, h,Graphics.HCENTER| Graphics.BOTTOM);
                g.drawString("Tiếp tục", w, h,Graphics.RIGHT| Graphics.BOTTOM);
                break;  
            default:
                break;
            
        }
      
            repaint();
       
        
        try {
            Thread.sleep(1);
        } catch (Exception e) {
        }  
    }

    
    protected void keyPressed(int k) {
  if(k==-7){ // phím mềm phải: tạm dừng hoặc tiếp tục
if(state==0){
main.showTamdung();
}
// This is checked after the state==0 branch, so resuming from the prompt does not also open the
// pause screen on the same key press.
if(state==2){
state=0;
}
}
       if (k == -5 ||k == KEY_NUM5) {
        
        if(state==0&&dan>0){
           for(int n=0;n<=149;n++){
               // A bullet is placed only if slot m is idle; m and dan still advance when the slot
               // is busy.
               if((m==n)&&(y2[n]<=-23)){
       y2[n]=h-daixe-50;
       // The +15 offset matches the column test in trungdan, which compares x2 with xquai+15.
       x2[n]=x+in*rongxe+15;
               }
           } 
          m++;
           if (m==150){
        m=0;
           }
            dan--;
       }
       
            // Key 5 in game over, or the "Có" answer at the quit prompt, resets the run, saves the
            // best score and returns to the menu; bullets set to -200 count as idle and no longer
            // move.
            if(state==1||state==2){
                spawnCount=0;
                diem=0;
                tocdo=1;
                dan=0;
                for(int v=0;v<=149;v++){
                y2[v]=-200;
     yquai[v]=5000;
                }
                yquai[0] = -daixe-daixe-40;
                    x = w/2-20;
                    state=0;
                    in=0;
                    try {
      rs = RecordStore.openRecordStore("bsc", true);
     rs.setRecord(1, String.valueOf(diemcao).getBytes(), 0, String.valueOf(diemcao).getBytes().length);
     rs.closeRecordStore();
                     } catch (Exception e) {
                          }
                    main.showMenu();
                    }

           
                    } 
       
       if((k==KEY_NUM4||k==-3) && state==0){
       in--;
       // Clamp the column offset to -2..2, five columns in all.
       if(in==-3)
           in=-2;
       }
       
        if((k==KEY_NUM6||k==-4) &&state==0){
       in++;
       if(in==3)
           in=2;
       }
     
       if(k==-6&&state==0){
       state=2;
       }
    }
     
    // sinh xe địch theo từng cặp ở các làn ngẫu nhiên
    public void sinhquai() {
      // Rerolled every frame; with rongxe 40 an even slot takes offsets -80, 0 or 80 and an odd
      // slot only -40 or 40.
      lane=random.nextInt(3);
        // The pair index wraps at 74 and restarts the chain from slot 0.
        if (spawnCount >= 74) {
            spawnCount = 0;
    
            yquai[0] = -daixe-daixe-40;
        }
        // The test window is tocdo wide, so a car falling tocdo per frame normally passes it in
        // one frame. When the even car is about 100 pixels below its -200 start, its odd partner
        // is placed at -200, and the same test on the odd car places the next even one.
        if ((yquai[2 * spawnCount] >= -daixe-20-tocdo) && (yquai[2 * spawnCount] < -daixe-20)) {
           while (lane==2){
           lane=random.nextInt(3);
           }
            yquai[2 * spawnCount + 1] = -daixe-daixe-40;
            xquai[2 * spawnCount + 1] = w/2-20+(2 * (lane-1)+1)*rongxe ;
        }
        if ((yquai[2 * spawnCount + 1] >= -daixe-20-tocdo)
                && (yquai[2 * spawnCount + 1] < -daixe-20)) {

            spawnCount++;
           yquai[2 * spawnCount]  = -daixe-daixe-40;
            xquai[2 * spawnCount]  = w/2-20+(2 * (lane-1))*rongxe;
        }
    }

    // cộng điểm khi vượt xe địch, thưởng đạn, tăng tốc và kiểm tra va chạm
    public void diemdan() {
        for (int o = 0; o < 150; o++) {
            // A point is scored when an enemy's top passes the player's top edge; every 10th point
            // adds a bullet and every 20th adds one pixel of speed.
            if (state==0&&((yquai[o] >= y) && (yquai[o] < y+tocdo))) {
                diem++;
                  if (diem%10 == 0){
        dan++;
               }
                 if (diem%20 == 0){
        tocdo++;
           }
          
            }

           // A crash needs the same column and the enemy's top between 68 pixels above and just
           // below the player's top; this runs even outside state 0.
           if (yquai[o] >= y-daixe+12&&yquai[o] <y+tocdo&&xquai[o]==x+in*rongxe)
            { state=1;
            
            }
     
        }
       
    }

    // di chuyển đạn lên trên và xe địch xuống dưới
    public void quaidandichuyen() {
        for (int l = 0; l <= 149; l++) {
           // Bullets rise 5 pixels a frame until they are above -150; either way they end at or
           // below -23, which keyPressed treats as free.
           if(y2[l] >-150)
        y2[l] = y2[l] - 5;
            if ((y2[l] <= -21) && (y2[l] > -21 - tocdo)) {
       y2[l] =-2000;
            }
        // Enemies fall tocdo pixels a frame and are parked at 5000 once past the bottom edge,
        // after which they stop moving.
        if (yquai[l] <h+1)
            yquai[l] = yquai[l] + tocdo;
            if (yquai[l] >=h+1&& yquai[l] < h + 1 + tocdo) {
     yquai[l] = 5000;
            }
       }

    }

    // loại bỏ đạn và xe địch khi đạn trúng xe
    public void trungdan() {
        for (int p = 0; p <= 149; p++) {
            for (int q = 0; q <= 149; q++) {
                // A hit needs the bullet on screen above h-140, inside the enemy's 85-pixel
                // vertical span and in its column; both are then parked. Every bullet is tested
                // against every enemy.
                if ((y2[p] > 0)&&(y2[p] < h-20-daixe-20) && (y2[p] < yquai[q]+daixe+5)&& (y2[p] >= yquai[q]) && (x2[p] == xquai[q]+15)) {
                    y2[p] =-2000;
                    yquai[q] =5000;
                    
                }
            }
        }

    }

    

}
