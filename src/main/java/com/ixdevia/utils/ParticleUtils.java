package com.ixdevia.utils;

import org.bukkit.Color;
import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.Particle;
import org.bukkit.World;
import org.bukkit.plugin.java.JavaPlugin;
import org.bukkit.scheduler.BukkitRunnable;
import org.bukkit.util.Vector;

public class ParticleUtils {
    
    /**
     * Cria uma esfera de partículas em uma localização
     * 
     * @param center Centro da esfera
     * @param particle Tipo de partícula
     * @param radius Raio da esfera
     * @param density Densidade de partículas
     */
    public static void spawnSphere(Location center, Particle particle, double radius, int density) {
        World world = center.getWorld();
        
        for (int i = 0; i < density; i++) {
            // Taking acos of a uniform value in [-1, 1] spreads points evenly over the sphere's
            // surface. Picking phi uniformly would bunch them at the poles. Points lie on the
            // surface only, never inside.
            double phi = Math.acos(2.0 * Math.random() - 1.0);
            double theta = 2 * Math.PI * Math.random();
            
            double x = radius * Math.sin(phi) * Math.cos(theta);
            double y = radius * Math.sin(phi) * Math.sin(theta);
            double z = radius * Math.cos(phi);
            
            // Location.add changes the location it is called on, so center is cloned to keep it
            // unchanged between iterations.
            Location particleLoc = center.clone().add(x, y, z);
            // BLOCK_CRACK (the turtle shell) needs the block it shows
            world.spawnParticle(particle, particleLoc, 1, 0, 0, 0, 0,
                    particle == Particle.BLOCK_CRACK ? Material.BONE_BLOCK.createBlockData() : null);
        }
    }
    
    /**
     * Cria um anel de partículas
     * 
     * @param center Centro do anel
     * @param particle Tipo de partícula
     * @param radius Raio do anel
     * @param points Número de pontos
     */
    public static void spawnRing(Location center, Particle particle, double radius, int points) {
        World world = center.getWorld();
        
        for (int i = 0; i < points; i++) {
            // Evenly spaced angles. For example, points = 4 gives 0, π/2, π and 3π/2. Points of 0
            // or less draws nothing.
            double angle = 2 * Math.PI * i / points;
            double x = radius * Math.cos(angle);
            double z = radius * Math.sin(angle);
            
            Location particleLoc = center.clone().add(x, 0, z);
            world.spawnParticle(particle, particleLoc, 1, 0, 0, 0, 0);
        }
    }
    
    /**
     * Cria uma espiral ascendente de partículas
     * 
     * @param plugin Plugin instance
     * @param center Centro da espiral
     * @param particle Tipo de partícula
     * @param maxRadius Raio máximo
     * @param duration Duração em ticks
     * @param speed Velocidade de rotação
     */
    public static void spawnSpiral(JavaPlugin plugin, Location center, Particle particle, 
                                  double maxRadius, int duration, double speed) {
        // Runs every tick with no delay. A duration of 0 or less cancels on the first run without
        // drawing.
        new BukkitRunnable() {
            double angle = 0;
            double radius = 0;
            double y = 0;
            int ticks = 0;
            
            @Override
            public void run() {
                if (ticks >= duration) {
                    cancel();
                    return;
                }
                
                World world = center.getWorld();
                double x = radius * Math.cos(angle);
                double z = radius * Math.sin(angle);
                
                Location particleLoc = center.clone().add(x, y, z);
                world.spawnParticle(particle, particleLoc, 3, 0.1, 0.1, 0.1, 0);
                
                angle += speed;
                // The radius grows 0.1 per tick up to maxRadius, so maxRadius 2 is reached after
                // 20 ticks. There is no height cap: 40 ticks rise 4 blocks.
                radius = Math.min(radius + 0.1, maxRadius);
                y += 0.1;
                ticks++;
            }
        }.runTaskTimer(plugin, 0, 1L);
    }
    
    /**
     * Cria um tornado de partículas
     * 
     * @param plugin Plugin instance
     * @param center Centro do tornado
     * @param particle Tipo de partícula
     * @param maxRadius Raio máximo
     * @param height Altura
     * @param duration Duração em ticks
     */
    public static void spawnTornado(JavaPlugin plugin, Location center, Particle particle,
                                   double maxRadius, int height, int duration) {
        // Runs every 2 ticks, so duration counts runs, not ticks. For example, duration 20 lasts
        // 40 ticks.
        new BukkitRunnable() {
            int ticks = 0;
            
            @Override
            public void run() {
                if (ticks >= duration) {
                    cancel();
                    return;
                }
                
                World world = center.getWorld();
                
                for (int y = 0; y < height; y++) {
                    // The radius widens linearly from 0 at the bottom layer. It never quite
                    // reaches maxRadius, because y stops at height - 1. For example, with height
                    // 10 and maxRadius 3, layer 5 has radius 1.5 and (int) 12 + 4 = 16 points.
                    double radius = maxRadius * ((double) y / height);
                    // The angle advances 0.5 rad per run and 0.3 rad per layer, so the funnel both
                    // spins and twists.
                    double angle = ticks * 0.5 + y * 0.3;
                    // The + 4 keeps at least four points on the narrow bottom layers, where the
                    // radius is 0 or near it.
                    int points = (int) (radius * 8) + 4;
                    
                    for (int i = 0; i < points; i++) {
                        double a = angle + (2 * Math.PI * i / points);
                        double x = radius * Math.cos(a);
                        double z = radius * Math.sin(a);
                        
                        // Layers sit 0.5 blocks apart, so height 10 spans 4.5 blocks.
                        Location particleLoc = center.clone().add(x, y * 0.5, z);
                        world.spawnParticle(particle, particleLoc, 1, 0.1, 0.1, 0.1, 0);
                    }
                }
                
                ticks++;
            }
        }.runTaskTimer(plugin, 0, 2L);
    }
    
    /**
     * Cria um raio de partículas entre dois pontos
     * 
     * @param plugin Plugin instance
     * @param start Ponto inicial
     * @param end Ponto final
     * @param particle Tipo de partícula
     * @param density Densidade
     */
    public static void spawnRay(JavaPlugin plugin, Location start, Location end, 
                               Particle particle, int density) {
        Vector direction = end.toVector().subtract(start.toVector());
        double distance = direction.length();
        direction.normalize();
        
        for (int i = 0; i < density; i++) {
            // t runs from 0 up to, but not including, 1. The last point falls one step short of
            // end. For example, density 4 places points at 0, 25, 50 and 75 percent of the
            // distance.
            double t = (double) i / density;
            Location point = start.clone().add(direction.clone().multiply(distance * t));
            start.getWorld().spawnParticle(particle, point, 2, 0.05, 0.05, 0.05, 0);
        }
    }
    
    /**
     * Cria um portal de partículas
     * 
     * @param plugin Plugin instance
     * @param center Centro do portal
     * @param radius Raio
     * @param duration Duração
     */
    public static void spawnPortal(JavaPlugin plugin, Location center, double radius, int duration) {
        new BukkitRunnable() {
            int ticks = 0;
            
            @Override
            public void run() {
                if (ticks >= duration) {
                    cancel();
                    return;
                }
                
                World world = center.getWorld();
                
                for (int i = 0; i < 50; i++) {
                    // A ring of 50 points that turns 0.1 rad per tick. Each point bobs up to 0.5
                    // blocks around a height of 1 block above center.
                    double angle = 2 * Math.PI * i / 50 + ticks * 0.1;
                    double x = radius * Math.cos(angle);
                    double z = radius * Math.sin(angle);
                    double y = Math.sin(ticks * 0.2 + i * 0.1) * 0.5;
                    
                    Location particleLoc = center.clone().add(x, y + 1, z);
                    world.spawnParticle(Particle.PORTAL, particleLoc, 3, 0.1, 0.1, 0.1, 0);
                    // add moves particleLoc itself, so the reverse-portal particle sits 0.5 above
                    // the portal particle. particleLoc is not used again afterwards.
                    world.spawnParticle(Particle.REVERSE_PORTAL, particleLoc.add(0, 0.5, 0), 
                                       2, 0.1, 0.1, 0.1, 0);
                }
                
                ticks++;
            }
        }.runTaskTimer(plugin, 0, 1L);
    }
    
    /**
     * Cria explosão de partículas
     * 
     * @param center Centro da explosão
     * @param intensity Intensidade
     */
    public static void spawnExplosionParticles(Location center, int intensity) {
        World world = center.getWorld();
        
        world.spawnParticle(Particle.EXPLOSION_LARGE, center, intensity, 2, 2, 2, 0);
        // The last argument is particle speed, so flames and smoke drift outward. The other two
        // sit still.
        world.spawnParticle(Particle.FLAME, center, intensity * 5, 3, 3, 3, 0.1);
        world.spawnParticle(Particle.SMOKE_NORMAL, center, intensity * 3, 2, 2, 2, 0.05);
        world.spawnParticle(Particle.LAVA, center, intensity * 2, 2, 2, 2, 0);
    }
    
    /**
     * Cria partículas de cor customizada
     * 
     * @param center Centro
     * @param color Cor
     * @param count Quantidade
     */
    public static void spawnColoredParticles(Location center, Color color, int count) {
        World world = center.getWorld();
        // REDSTONE takes its color and size from DustOptions. 1.5 is the dust size.
        Particle.DustOptions dustOptions = new Particle.DustOptions(color, 1.5f);
        
        world.spawnParticle(Particle.REDSTONE, center, count, 1, 1, 1, dustOptions);
    }
    
    /**
     * Cria uma hélice de partículas
     * 
     * @param plugin Plugin instance
     * @param center Centro
     * @param particle Tipo de partícula
     * @param radius Raio
     * @param height Altura
     * @param duration Duração
     */
    public static void spawnHelix(JavaPlugin plugin, Location center, Particle particle,
                                 double radius, int height, int duration) {
        new BukkitRunnable() {
            double angle = 0;
            int ticks = 0;
            
            @Override
            public void run() {
                if (ticks >= duration) {
                    cancel();
                    return;
                }
                
                World world = center.getWorld();
                
                for (int h = 0; h < height; h++) {
                    // Two strands offset by π turn 0.5 rad per layer, with layers 0.3 blocks
                    // apart. The whole helix also rotates 0.3 rad per tick.
                    double x1 = radius * Math.cos(angle + h * 0.5);
                    double z1 = radius * Math.sin(angle + h * 0.5);
                    Location loc1 = center.clone().add(x1, h * 0.3, z1);
                    world.spawnParticle(particle, loc1, 1, 0, 0, 0, 0);
                    
                    double x2 = radius * Math.cos(angle + Math.PI + h * 0.5);
                    double z2 = radius * Math.sin(angle + Math.PI + h * 0.5);
                    Location loc2 = center.clone().add(x2, h * 0.3, z2);
                    world.spawnParticle(particle, loc2, 1, 0, 0, 0, 0);
                }
                
                angle += 0.3;
                ticks++;
            }
        }.runTaskTimer(plugin, 0, 1L);
    }
    
    /**
     * Cria padrão de cubo de partículas
     * 
     * @param center Centro
     * @param particle Tipo de partícula
     * @param size Tamanho
     */
    public static void spawnCube(Location center, Particle particle, double size) {
        World world = center.getWorld();
        double half = size / 2;
        
        // Walks all 12 edges in 0.5-block steps, so corners are drawn more than once. The far ends
        // are reached only when half is a multiple of 0.5. For example, size 3 steps from -1.5 to
        // 1.5, but size 1.2 stops at 0.4.
        for (double i = -half; i <= half; i += 0.5) {
            world.spawnParticle(particle, center.clone().add(i, -half, -half), 1);
            world.spawnParticle(particle, center.clone().add(i, -half, half), 1);
            world.spawnParticle(particle, center.clone().add(i, half, -half), 1);
            world.spawnParticle(particle, center.clone().add(i, half, half), 1);
            
            world.spawnParticle(particle, center.clone().add(-half, i, -half), 1);
            world.spawnParticle(particle, center.clone().add(-half, i, half), 1);
            world.spawnParticle(particle, center.clone().add(half, i, -half), 1);
            world.spawnParticle(particle, center.clone().add(half, i, half), 1);
            
            world.spawnParticle(particle, center.clone().add(-half, -half, i), 1);
            world.spawnParticle(particle, center.clone().add(-half, half, i), 1);
            world.spawnParticle(particle, center.clone().add(half, -half, i), 1);
            world.spawnParticle(particle, center.clone().add(half, half, i), 1);
        }
    }
}
