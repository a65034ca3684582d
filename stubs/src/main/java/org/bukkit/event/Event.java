// Stand-in for Bukkit's Event; not the real Bukkit API.
package org.bukkit.event;

/**
 * Something that happened on the server, handed to the listeners.
 */
public abstract class Event {
}
