// Stand-in of the host's Px editor for this project: not the project's code.
package javax.baja.px.editor.event;

public interface PxListener { void pxEvent(PxEvent event); }
