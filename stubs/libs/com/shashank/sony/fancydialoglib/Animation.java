// Stand-in for the FancyAlertDialog library (com.shashank.sony.fancydialoglib), written for this project.
package com.shashank.sony.fancydialoglib;

public enum Animation { POP }
