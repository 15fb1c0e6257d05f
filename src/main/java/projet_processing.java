import ddf.minim.AudioPlayer;
import ddf.minim.Minim;

import processing.core.PApplet;
import processing.core.PImage;

// projet_processing, un jeu de cibles

public class projet_processing extends PApplet {   //je crée ma classe PApplet

  AudioPlayer musiqueJeu;
  Minim minim; //je crée ma variable sonore

  PImage cible;
  PImage silhouette;
  PImage img; //je crée mes variable images

  int xsilhouette = 60; // je crée mes variables x et y de ma silhouette et de ma cible
  int ysilhouette = 60;
  int xcible = 60;
  int ycible = 60;

  float d = 60; //distance de la souris
  int score = 0; //score du joueur

  PImage cursor;  //je créee un cursor

  int page=0;  //page=0 --> page acceuil ; page=1 --> page de choix de difficulté et page=2 ---> page de jeu

  int clic = 0;  //le nombre de clic aka le nombre de réussites

  float compteur = 1800;  // un compteur de temps peu précis, en images
  float compteur2 = 180; // un compteur qui permet aux cible de changer de place toutes les 3s

  Bouton boutonJOUER = new Bouton();  //  je crée mes objets Bouton
  Bouton boutonFacile = new Bouton();
  Bouton boutonDifficile = new Bouton();

  // ---------------------------------------OPERATION------------------------------------------------

  class Bouton {
    /**
     * Only white fill pixels make tester succeed, so the red outline drawn by strokeWeight 4 is
     * not clickable.
     */
    int r = 255, g=255, b=255, largeur=350, longueur=200; //les variables de ma class Bouton
    int textSize;
    String nom; //je crée le nom de mon bouton
    public void seDessiner(int x, int y) {   //la fonction seDessiner de la class Bouton dessine une Bouton (un rectangle blanc) là où il faut
      rectMode(CENTER);  //mon rectangle est centré sur sa position
      fill(255); //je mets le rectangle en blanc
      stroke(255, 0, 0);  // je trace le contour du rectangle en rouge
      strokeWeight (4); // je trace le contour en un peu plus gros
      rect(x, y, largeur, longueur);
      fill (0); //je colorie mon texte en noir
      textAlign(CENTER, CENTER); //je centre mon texte sur sa position
      textSize(30); //je mets une tail de texte
      text(nom, x, y, largeur, longueur); //je crée le texte
    }
    public boolean tester(int x, int y) { //la fonction tester de la class Bouton teste si la position du curseur (x, y) correspond au bouton (si on a cliqué sur le bouton)
      // get() reads the rendered frame, not the button geometry, so any pixel with all three
      // channels at 250 or more counts as a hit, including white areas of other drawings.
      int pixel = get(x, y); //je vais chercher ma couleur sur mon image
      float rouge = red(pixel); //je récupère la composant rouge du pixel
      float green = green(pixel);
      float blue = blue(pixel);  //je récupère les couleurs RGB du pixel
      if (rouge >= 250 && blue >= 250  && green >= 250) { //je pose mes conditions, si ima couleur notée est comprise dans un certains intervalle, alors on est sur le bouton
        return true;
      } else {
        return false;
      }
    }
  }

  // ----------------------------------------CODE SETUP----------------------------------------------
  public void setup() {

    cible = loadImage("cible.png"); //je charge mon image de ma cible
    // The ranges stay inside the 1920 by 1080 window set in settings; image() draws from the top
    // left corner, so larger images can extend past the edge.
    xcible = PApplet.parseInt(random(0, 1800));
    ycible = PApplet.parseInt(random(0, 900)); // je donne des positions aléatoires à mes cible

    img = loadImage("terrain.jpg"); // je charge mon image du terrain
    silhouette = loadImage("silhouette.png"); //je charge mon image de la silhouette
    xsilhouette = PApplet.parseInt(random(0, 1800));
    ysilhouette = PApplet.parseInt(random(0, 900));

    cursor(CROSS); //je mets un curseur en croix

    minim = new Minim(this);
    musiqueJeu = minim.loadFile("audiohub_2020-00165-1990_wild-west_testversion.mp3");  // mla musique de mt jeu d'entrainement
  }

  // --------------------------------------CODE DRAW-------------------------------------------------

  public void draw() {

    if (page == 0) { // je mets mon écran d'accueil sur la page 0
      acceuil();
    } else if (page == 1) { //je mets mon écran de choix sur la page 1
      page1();
    } else if (page == 2) { //je mets mon écran de jeu sur la page 2
      jouer(); //je rappelle ma fonction jouer
      // compteur2 starts at 180 and rises by one per frame, so this fires on the first game frame
      // and then every 180 frames; it keeps counting on other pages, so the first move after
      // entering the game can come early.
      if (compteur2 % 180 == 0) { //toutes les 180 images (3s), les deux changent de place
        xsilhouette = PApplet.parseInt(random(0, 1800));
        ysilhouette = PApplet.parseInt(random(0, 900));
        xcible = PApplet.parseInt(random(0, 1800));
        ycible = PApplet.parseInt(random(0, 900));
      }
      textSize(60);//je mets la taille du texte a 60
      text(clic, 1800, 1050); //je mets le nombre de clics en texte, aussi je donne sa position
      text(score, 1000, 800); //je mets le score en texte
      // Shows seconds left assuming 60 frames per second, so 1800 frames displays as 30.
      text(compteur/60, 1800, 1000); // je mets le compteur en texte, divisé par 60 (en secondes à 60 images par seconde)

      // The countdown only starts after the first successful hit and stops at zero; nothing here
      // ends the game when it reaches zero.
      if (clic >= 1 && compteur > 0) { //je mets une condition pour le compteur. Lorsque le jeu commence, celui-ci commence à décompter
        compteur--;  // mon compteur, si la condition est valable, décompte de -1 à chaque frames
      }
    }
    // Checked on every page; the score and the counters go back to their start so that JOUER starts
    // a new game.
    if (score == 25) { // si j'atteint un score de 25 (partie gagnée), je retourne à la page d'acceuil
      page = 0;
      score = 0;
      clic = 0;
      compteur = 1800;
    }
    // Incremented on every page, not only during play, which shifts the timing of the next
    // position change.
    compteur2++; //je fais augmenter mon compteur de 1 pour chaque frames
  }

  // -----------------------------------------FONCTION MOUSE--------------------------------------------

  public void mousePressed() { //je créee ma fonction mousePressed
    if (page != 2) return; // on ne tire que sur la page de jeu
    d = dist(xsilhouette + silhouette.width/2, ysilhouette + silhouette.height/2, mouseX, mouseY); //je récupère la position de la souris et la position de la silhouette, puis la position de la souris et de la cible
    println(xsilhouette, ysilhouette, mouseX, mouseY, d);
    // Both tests run on the same press, so one click within 75 pixels of both images can take one
    // point off and add one.
    if (d < 75) {  // si la souris entoure l'espace de la silhouette lorsqu'elle est pressée
      xsilhouette = PApplet.parseInt(random(0, 1800)); // je change sa position en x
      ysilhouette = PApplet.parseInt(random(0, 900)); // et en y
      score--; // je mets -1 à mon score
    }

    d = dist(xcible + cible.width/2, ycible + cible.height/2, mouseX, mouseY); // je fais de même pour la cible
    println(xcible, ycible, mouseX, mouseY, d);
    // Only a target hit advances clic, so silhouette hits lower the score without starting the
    // countdown.
    if (d < 75) {
      xcible = PApplet.parseInt(random(0, 1800));
      ycible = PApplet.parseInt(random(0, 900));
      score++;// j'ajoute 1 à mon score
      clic++; //j'ajoute 1 à mon nombre de clics
    }
  }

  public void mouseClicked() { //Lorsque se trouvant dans la page accueil, je clique sur JOUER; puis que je suis dans le page de choix et que je clique sur Facile,je rebascule dans une condition de jeu pour jouer
    if (boutonJOUER.tester(mouseX, mouseY) && page == 0) {
      page = 1;
    } else if (page == 1 && boutonFacile.tester(mouseX, mouseY)) {
      page = 2;
    }
  }

  //----------------------------------PAGE ACCUEIL-----------------------------------------------------

  public void acceuil() { //fonction page d'accueil
    background(0, 0, 255); //je set un fond bleu
    boutonJOUER.nom = "JOUER"; //mon nom de boutonJOUER
    boutonJOUER.seDessiner(width/2, height/2); //je créee mon bouton JOUER
  }

  //---------------------------------PAGE CHOIX-----------------------------------------------------------

  public void page1() { //fonction page de choix
    page = 1;
    background(255, 0, 0); //je set un fond rouge
    boutonFacile.nom = "Facile"; // je nomme mon bouton
    boutonFacile.seDessiner(width/2, height/2); //je crée mon bouton qui est centré sur la page (les deux / 2)
  }

  // ---------------------------------PAGE JOUER-----------------------------------------------------------

  public void jouer() {//fonction page de jeu
    page = 2;
    background(img);//je crée mon "terrain"
    // The hit test measures distance from the centre of the image drawn here from its top left corner.
    image(cible, xcible, ycible); //je crée ma cible qui se déplace en fonction de ma position x, y
    image(silhouette, xsilhouette, ysilhouette); // je crée ma silhouette qui se déplace en fonction de ma sa position x, y
    // Called every game frame; play() on a player that is already playing continues it rather than
    // restarting it.
    musiqueJeu.play();// je lance la musique
  }

  // -------------------------------------------------------------------------------------------

  public void settings() {  //je fais apparaître ma fenêtre
    size (1920, 1080);
  }
  static public void main(String[] passedArgs) {  //je lance le sketch
    String[] appletArgs = new String[] { "projet_processing"};
    if (passedArgs != null) {
      PApplet.main(concat(appletArgs, passedArgs));
    } else {
      PApplet.main(appletArgs);
    }
  }
}
