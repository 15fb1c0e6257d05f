import static org.junit.jupiter.api.Assertions.*;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

import processing.core.PApplet;
import processing.event.MouseEvent;

// un test par tâche du jeu, sur un vrai sketch (sous Xvfb, avec stubs/asound.conf)
public class projet_processingTest {

  projet_processing jeu;

  @BeforeEach
  public void lancer() throws Exception {
    jeu = new projet_processing();
    // runSketch draws on its own thread, so the test waits a few frames before touching the
    // sketch.
    PApplet.runSketch(new String[] { "projet_processing" }, jeu);
    attendre(3);
  }

  @AfterEach
  public void arreter() {
    jeu.noLoop(); // jamais exit() : il arrête la JVM
    jeu.getSurface().setVisible(false);
  }

  /**
   * Blocks until the sketch has drawn `images` more frames, failing after 20 seconds so a stalled
   * sketch fails the test instead of hanging it.
   */
  void attendre(int images) throws Exception {
    long limite = System.currentTimeMillis() + 20000;
    int fin = jeu.frameCount + images;
    while (jeu.frameCount < fin) {
      assertTrue(System.currentTimeMillis() < limite, "le sketch ne dessine plus");
      Thread.sleep(5);
    }
  }

  void souris(int action, int x, int y) {
    jeu.postEvent(new MouseEvent(null, System.currentTimeMillis(), action, 0, x, y, PApplet.LEFT, 1));
  }

  void cliquer(int x, int y) throws Exception { // un clic livre PRESS, RELEASE puis CLICK
    souris(MouseEvent.PRESS, x, y);
    souris(MouseEvent.RELEASE, x, y);
    souris(MouseEvent.CLICK, x, y);
    attendre(2);
  }

  void tirer(int x, int y) throws Exception {
    souris(MouseEvent.PRESS, x, y);
    attendre(2);
  }

  /**
   * Drawing is paused for 200 ms so the pixel comes from a finished frame; the mask drops the
   * alpha byte.
   */
  int couleur(int x, int y) throws Exception { // lit un pixel d'une image finie
    jeu.noLoop();
    Thread.sleep(200);
    int c = jeu.get(x, y) & 0xFFFFFF;
    jeu.loop();
    return c;
  }

  void placer() throws Exception { // loin des boutons, et sans changement de place pendant le test
    jeu.compteur2 = 1;
    jeu.xcible = 200;
    jeu.ycible = 200;
    jeu.xsilhouette = 1200;
    jeu.ysilhouette = 600;
    attendre(2);
  }

  boolean enPlace() { // les deux images sont là où placer() les a mises
    return jeu.xcible == 200 && jeu.ycible == 200 && jeu.xsilhouette == 1200 && jeu.ysilhouette == 600;
  }

  void allerAuJeu() throws Exception { // JOUER puis Facile, sur le blanc des boutons
    placer();
    cliquer(850, 500);
    cliquer(850, 500);
    assertEquals(2, jeu.page);
    placer();
  }

  @Test
  public void demarrage() throws Exception {
    assertEquals(0, jeu.page);
    assertEquals(0xFFFFFF, couleur(850, 500));
    assertEquals(0x0000FF, couleur(100, 100));
    assertNotNull(jeu.musiqueJeu);
  }

  @Test
  public void pageAccueil() throws Exception {
    cliquer(100, 100);
    assertEquals(0, jeu.page);
    cliquer(850, 500);
    assertEquals(1, jeu.page);
  }

  @Test
  public void pageChoix() throws Exception {
    cliquer(850, 500);
    assertEquals(0, jeu.musiqueJeu.position());
    cliquer(100, 100);
    assertEquals(1, jeu.page);
    assertEquals(0xFF0000, couleur(100, 100));
    cliquer(850, 500);
    assertEquals(2, jeu.page);
  }

  @Test
  public void pageJeu() throws Exception {
    allerAuJeu();
    assertEquals(0xFF8000, couleur(250, 250)); // la cible
    assertEquals(0x000000, couleur(1250, 650)); // la silhouette
    assertEquals(jeu.img.get(700, 300) & 0xFFFFFF, couleur(700, 300)); // le terrain
    assertTrue(jeu.musiqueJeu.position() > 0); // le son nul la joue d'un trait, sans attendre
    // 181 frames is long enough for both images to have moved by themselves.
    attendre(181);
    assertFalse(jeu.xcible == 200 && jeu.ycible == 200);
    assertFalse(jeu.xsilhouette == 1200 && jeu.ysilhouette == 600);
  }

  @Test
  public void tir() throws Exception {
    allerAuJeu();
    tirer(290, 290); // en bas à droite de la cible, à 56 pixels de son centre
    assertEquals(1, jeu.score);
    assertEquals(1, jeu.clic);
    assertFalse(enPlace());
    placer();
    // Hitting the silhouette takes the score from 1 back to 0 and moves the images.
    tirer(1290, 690);
    assertEquals(0, jeu.score);
    assertFalse(enPlace());
    placer();
    tirer(140, 190); // à côté de la cible, à 125 pixels de son centre
    assertEquals(0, jeu.score);
    assertEquals(1, jeu.clic);
    // A miss neither counts a click nor moves the images.
    assertTrue(enPlace());
  }

  @Test
  public void compteARebours() throws Exception {
    allerAuJeu();
    attendre(10);
    assertEquals(1800, jeu.compteur);
    // The countdown stays at 1800 until the first shot.
    tirer(200, 200);
    attendre(10);
    assertTrue(jeu.compteur < 1800);
    // Starting from 3, ten frames later the countdown stops at 0 and does not go below it.
    jeu.compteur = 3;
    attendre(10);
    assertEquals(0, jeu.compteur);
  }

  @Test
  public void victoire() throws Exception {
    allerAuJeu();
    // The 25th hit ends the game on page 0, and the next game starts from a score of 0.
    jeu.score = 24;
    tirer(200, 200);
    assertEquals(0, jeu.page);
    cliquer(850, 500); // une nouvelle partie
    assertEquals(1, jeu.page);
    cliquer(850, 500);
    assertEquals(2, jeu.page);
    assertEquals(0, jeu.score);
  }
}
