package com.tridium.example.px.editor;

import javax.baja.sys.Sys;
import javax.baja.sys.Type;
import javax.baja.workbench.BWbProfile;
import javax.baja.workbench.BWbShell;

/**
 * Example Px WbProfile
 */
public class BExampleWbProfile
  extends BWbProfile
{
  ////////////////////////////////////////////////////////////////
  // App Name
  ////////////////////////////////////////////////////////////////

  /**
   * Application name of this profile.
   */
  public String getAppName() { return "examplePx"; }

  ////////////////////////////////////////////////////////////////
  // Construction
  ////////////////////////////////////////////////////////////////

  public BExampleWbProfile(BWbShell shell){ super(shell); }

  ////////////////////////////////////////////////////////////////
  // Type Reflection
  ////////////////////////////////////////////////////////////////

  /** Get the type of this instance. */
  public Type getType() { return TYPE; }

  /** Type management */
  public static final Type TYPE = Sys.loadType(BExampleWbProfile.class);
}
