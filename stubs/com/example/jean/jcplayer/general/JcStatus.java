// Stand-in for JcPlayer.
package com.example.jean.jcplayer.general;

public class JcStatus {
}
