package com.valleren.config;

/**
 * The configuration table of an Environment, filled by an EnvConfigTableInstantiator.
 */
public class EnvConfigTable extends ConfigTable {
}
